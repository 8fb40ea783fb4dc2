/*
 * Each instance gets a random uniqueId, and equality and hashing use only that id, not the flag.
 */
package by.torretra.report.core.body.property;

import by.torretra.report.api.interfaces.Identifiable;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

/**
 * Whether a placeholder value is output as a hyperlink.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Url implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 2209865474329615397L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * Primitive, so false until it is set.
     */
    private boolean url;

    public Url() {
        uniqueId = UUID.randomUUID();
    }
}
