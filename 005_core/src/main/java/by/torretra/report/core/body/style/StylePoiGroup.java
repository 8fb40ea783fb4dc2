/*
 * Groups StylePoi entries under a name and a random UUID, keeping the group's JEXL expression
 * inside its StylePoiGroupProperty. Through IJexl, callers read and replace that expression
 * without touching the property directly. mergeDeprecatedFields upgrades old data by moving a
 * non-blank top-level expression, each contained style and tempId into their current places.
 */
package by.torretra.report.core.body.style;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.style.StylePoiGroupProperty;
import by.torretra.report.core.jexl.IJexl;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class StylePoiGroup implements Serializable, Identifiable, IJexl {

    @Serial
    private static final long serialVersionUID = 2624723672211940903L;

    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();

    private String name;

    private List<StylePoi> styles = new ArrayList<>();

    private StylePoiGroupProperty property = new StylePoiGroupProperty();

    /**
     * tempId - устаревший идентификатор группы, переносится в uniqueId
     * @see StylePoiGroup#mergeDeprecatedFields()
     */
    @Deprecated
    private UUID tempId;
    @Deprecated
    private String expression;

    /**
     * Reads through property and its expression holder, so either being null throws
     * NullPointerException; JsonIgnore keeps this accessor out of JSON.
     */
    @Override
    @JsonIgnore
    public String obtainExpression() {
        return getProperty().getExpression().getExpression();
    }

    @Override
    @JsonIgnore
    public void applyExpression(String expression) {
        getProperty().getExpression().setExpression(expression);
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        // A blank legacy expression leaves the expression already in the property untouched.
        if (StringUtils.isNotBlank(this.expression)) {
            getProperty().getExpression().setExpression(this.expression);
            this.expression = null;
        }
        if (this.styles != null) {
            this.styles.forEach(StylePoi::mergeDeprecatedFields);
        }
        if (this.tempId != null) {
            this.uniqueId = tempId;
            this.tempId = null;
        }
    }

}
