/*
 * Serializable table row holding a list of Cells, a body-part flag, and a RowProperty with style
 * and expression settings, equal by uniqueId only. mergeDeprecatedFields moves the legacy tempId,
 * style groups and expression into uniqueId and property, then upgrades each cell and the
 * property.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.RowProperty;
import by.torretra.report.core.body.style.StylePoiGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@Data
@EqualsAndHashCode(of = {"uniqueId"})
@NoArgsConstructor
public class Row implements Serializable, Identifiable {

    private static final long serialVersionUID = 3988238256878791052L;

    private UUID uniqueId = UUID.randomUUID();

    private boolean bodyPart;

    private List<Cell> cells = new ArrayList<>();

    private RowProperty property = new RowProperty();

    @Deprecated
    private UUID tempId;

    @Deprecated
    private List<StylePoiGroup> styleGroups;

    @Deprecated
    private String expression;

    // Copies the given list, so later changes to the caller's list do not affect this row. A null
    // argument throws.
    public Row(final List<Cell> row) {
        this.cells = new ArrayList<>(row);
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
        if (styleGroups != null) {
            styleGroups.forEach(StylePoiGroup::mergeDeprecatedFields);
            getProperty().getStyle().getGroups().addAll(styleGroups);
            styleGroups = null;
        }
        // Only a non-blank legacy expression is moved and cleared; a blank one is left in place.
        if (StringUtils.isNotBlank(expression)) {
            getProperty().getExpression().setExpression(expression);
            expression = null;
        }

        // Cells are upgraded after the row's own fields. A null cells list, possible through the
        // setter, is skipped.
        if (cells != null) {
            cells.forEach(Cell::mergeDeprecatedFields);
        }
        if (property != null) {
            property.mergeDeprecatedFields();
        }
    }
}
