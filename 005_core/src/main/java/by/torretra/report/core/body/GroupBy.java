/*
 * Serializable grouping entry that pairs an OutputValue with an order number, and only uniqueId
 * decides equality and hash. mergeDeprecatedFields moves a legacy tempId into uniqueId.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(of = {"uniqueId"})
@NoArgsConstructor
public class GroupBy implements Serializable, Identifiable {

    private static final long serialVersionUID = -3103887411240385692L;

    private UUID uniqueId = UUID.randomUUID();

    private OutputValue outputValue;

    private Integer order;

    @Deprecated
    private UUID tempId;

    @Deprecated
    public void mergeDeprecatedFields() {
        // Clearing tempId after the copy makes a second call do nothing.
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
    }
}
