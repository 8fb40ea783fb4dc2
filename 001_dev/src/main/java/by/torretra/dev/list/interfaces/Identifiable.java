/*
 * Holds the UUID that TListUtils matches elements by before falling back to equals.
 */
package by.torretra.dev.list.interfaces;

import java.util.UUID;

public interface Identifiable {

    UUID getTempId();

    void setTempId(UUID tempId);

}
