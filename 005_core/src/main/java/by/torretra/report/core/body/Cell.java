/*
 * Describes one cell of an Excel template: its placeholders, a property object that also holds the
 * JEXL expression, and a random unique id that alone decides equality. The IJexl methods read and
 * write the expression through the property, so both need the property and its expression object
 * to be non-null. mergeDeprecatedFields moves the legacy id and expression into their current
 * places and cascades to placeholders and property.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.CellProperty;
import by.torretra.report.core.jexl.IJexl;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Сущность ячейки Excel шаблона
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Cell implements Serializable, Identifiable, IJexl {

    private static final long serialVersionUID = -7622651317715539156L;

    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    private List<Placeholder> placeholders = new ArrayList<>();
    private CellProperty property = new CellProperty();

    @Deprecated
    private UUID tempId;

    /**
     * jexl выражение ячейки
     */
    @Deprecated
    private String expression;

    /**
     * The list is copied, so later changes to the caller's list do not reach this cell, while the
     * placeholders themselves are shared.
     */
    public Cell(@NotNull final List<Placeholder> cell) {
        this.placeholders = new ArrayList<>(cell);
    }

    @JsonIgnore
    @Override
    public String obtainExpression() {
        return getProperty().getExpression().getExpression();
    }

    @JsonIgnore
    @Override
    public void applyExpression(final String expression) {
        getProperty().getExpression().setExpression(expression);
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        // The legacy id replaces the generated one and is then cleared, so a second merge leaves
        // the id alone.
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }

        // A blank legacy expression is ignored rather than overwriting the one in the property.
        if (StringUtils.isNotBlank(expression)) {
            getProperty().getExpression().setExpression(expression);
            expression = null;
        }

        if (placeholders != null) {
            placeholders.forEach(Placeholder::mergeDeprecatedFields);
        }

        if (property != null) {
            property.mergeDeprecatedFields();
        }
    }

}
