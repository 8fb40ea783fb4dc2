/*
 * Each instance gets a random uniqueId, and equality and hashing use only that id, not the
 * settings.
 */
package by.torretra.report.core.body.property;

import by.torretra.report.api.interfaces.Identifiable;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

/**
 * Shared source use of a placeholder: a value split across places, with the length of the first
 * part (null when not limited).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Shared implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 7703944418525101694L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * Primitive, so false until it is set.
     */
    private boolean useShared;
    /**
     * Null by default.
     */
    private Integer lengthShared;

    public Shared() {
        uniqueId = UUID.randomUUID();
    }
}
