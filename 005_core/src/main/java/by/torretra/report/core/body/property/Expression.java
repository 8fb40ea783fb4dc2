/*
 * Holds the text of one expression. Each instance gets a random uniqueId, and equality and hashing
 * use only that id, so changing the text never changes equality.
 */
package by.torretra.report.core.body.property;

import by.torretra.report.api.interfaces.Identifiable;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

/**
 * JEXL expression text of a body element.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Expression implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = -3871596208310748021L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * Null until it is set.
     */
    private String expression;

    public Expression() {
        uniqueId = UUID.randomUUID();
    }
}
