/*
 * Each instance gets a random uniqueId and a fresh Expression; equality and hashing use only the
 * id.
 */
package by.torretra.report.core.body.property.table;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.Expression;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

/**
 * Row numbering of a dynamic table; the expression gives the starting number.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Numbering implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = -6011745170520932265L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * Primitive, so numbering is off until it is set.
     */
    private boolean numbering;
    private Expression expression;

    public Numbering() {
        uniqueId = UUID.randomUUID();
        // Created here, so a new instance never has a null expression.
        expression = new Expression();
    }
}
