/*
 * Holds one style setting, a Style kind and its string value, under a random UUID.
 * mergeDeprecatedFields upgrades data stored in the old shape by moving tempId into uniqueId and
 * renaming COLOR to FONT_COLOR.
 */
package by.torretra.report.core.body.style;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.Style;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.jetbrains.annotations.NotNull;

@Data
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class StylePoi implements Serializable, Identifiable {

    @Serial
    private static final long serialVersionUID = 4770589403188360627L;

    /**
     * Only this field takes part in equals and hashCode, so two instances with different style or
     * value but the same id are equal.
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    private Style style;
    private String value;

    /**
     * tempId - устаревший идентификатор стиля, переносится в uniqueId
     * @see StylePoi#mergeDeprecatedFields()
     */
    @Deprecated
    private UUID tempId;

    public StylePoi(@NotNull Style style, @NotNull String value) {
        this.style = style;
        this.value = value;
    }

    /**
     * See {@link StylePoi#tempId}
     */
    @Deprecated
    public void mergeDeprecatedFields() {
        if (this.tempId != null) {
            this.uniqueId = tempId;
            this.tempId = null;
        }
        if (Style.COLOR.equals(this.style)) {
            this.style = Style.FONT_COLOR;
        }
    }

}
