/*
 * One named cell of a data row, read by Jackson through its Lombok builder. Unless given, each
 * instance gets a random uniqueId, an empty-string value and an empty style list. binding is the
 * key that Recording and RecordingRow lookups match on. compareTo orders two fields by value only
 * when both hold the same supported type.
 */
package by.torretra.report.core.recording;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.dto.css.InlineStylesheet;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@lombok.Builder(toBuilder = true, builderClassName = "Builder")
@JsonDeserialize(builder = RecordingField.Builder.class)
@Getter
@Setter
public class RecordingField implements Comparable<RecordingField>, Identifiable {

    /**
     * Each built instance gets a fresh random id, but toBuilder copies carry the original id. The
     * blanked copies made by Recording therefore share the source field's id.
     */
    @lombok.Builder.Default
    @JsonProperty("uniqueId")
    private UUID uniqueId = UUID.randomUUID();

    @JsonProperty("type")
    private DataType type;

    @JsonProperty("binding")
    private String binding;

    @JsonProperty("urlParams")
    private String urlParams;

    @JsonProperty("jexl")
    private JEXL jexl;

    @lombok.Builder.Default
    @JsonProperty("value")
    private Object value = "";

    @lombok.Builder.Default
    @JsonProperty("stylesheets")
    private List<InlineStylesheet> inlineStylesheets = new ArrayList<>();


    @Deprecated
    @JsonProperty("rid")
    private Integer rid;

    @Deprecated
    @JsonProperty("id")
    private Integer id;

    @JsonIgnore
    public boolean isEmpty() {
        // Only null and the empty string count as empty; a blank string such as " " does not,
        // unlike in Recording.isEmpty.
        return (this.value == null || this.value.equals(""));
    }

    @Override
    public String toString() {
        // Prints only the value, with no binding or type, and null prints as "".
        return value != null ? value.toString() : "";
    }

    @Override
    public int compareTo(@NotNull RecordingField o) {

        if (value instanceof Integer && o.getValue() instanceof Integer) {
            return ((Integer) value).compareTo((Integer) o.value);
        }

        if (value instanceof Double && o.getValue() instanceof Double) {
            return ((Double) value).compareTo((Double) o.value);
        }
        if (value instanceof String && o.getValue() instanceof String) {
            return ((String) value).compareTo((String) o.value);
        }
        if (value instanceof Date && o.getValue() instanceof Date) {
            return ((Date) value).compareTo((Date) o.value);
        }
        // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare as equal.
        if (value instanceof BigDecimal && o.getValue() instanceof BigDecimal) {
            return ((BigDecimal) value).compareTo((BigDecimal) o.value);
        }
        // Any other pair, including mixed types or null values, counts as equal.
        return 0;
    }
}
