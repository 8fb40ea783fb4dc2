/*
 * Contract for objects that report whether they render as an image.
 */
package by.torretra.report.core.body;

public interface ImageCompatible {

    boolean isImage();
}
