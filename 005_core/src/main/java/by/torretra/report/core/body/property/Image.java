/*
 * Each instance gets a random uniqueId, and equality and hashing use only that id, not the flag or
 * the size.
 */
package by.torretra.report.core.body.property;

import by.torretra.report.api.interfaces.Identifiable;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

/**
 * Whether a placeholder value is output as an image, and its size in pixels. A null width or
 * height means the size is not set.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Image implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = -1468315052213687049L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * Primitive, so false until it is set.
     */
    private boolean image;
    private Integer width;
    private Integer height;

    public Image() {
        uniqueId = UUID.randomUUID();
    }
}
