/*
 * A serializable width and height, each null when unset; Lombok adds the accessors.
 */
package by.torretra.report.core.body;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Legacy image size of a placeholder, moved into its image property on merge.
 */
@Data
@NoArgsConstructor
public class ImageSetting implements Serializable {

    /**
     * Kept fixed so data serialized earlier can still be read.
     */
    private static final long serialVersionUID = 6240519374638805916L;

    private Integer width;

    private Integer height;
}
