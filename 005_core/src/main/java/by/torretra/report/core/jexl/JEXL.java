/*
 * Prepares JEXL expressions for report evaluation around one shared Context. The builder fills
 * that context with the body's in-params by name and stores the built instance under JF;
 * completeJexl and completeJexlByLegacyMechanism then add recordings. transformExpression rewrites
 * placeholders using the context entries present at that moment, so recordings must be added
 * first, and it writes the current row's fields into the same context for the inherited value
 * overloads to resolve.
 */
package by.torretra.report.core.jexl;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.Variable;
import by.torretra.report.core.jexl.function.FunctionService;
import by.torretra.report.core.jexl.function.InMemoryFunctionRepository;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"unused", "rawtypes", "unchecked"})
@NoArgsConstructor
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class JEXL extends JexlFunctions {

    @Getter
    private Body body;
    @Getter
    private Context context;

    public static final String OUT_DATA = "out_data";
    public static final String DATA = "data";
    public static final String ROW_TABLE_DATA = "row_data";
    public static final String OBJECT_MASK = "{%s}";
    public static final String DATASET_MASK = "{%s_%s}";
    public static final String BINDING_MASK = "%s_%s";
    // Wraps a context key so evaluation calls the matching value overload on the JF entry, e.g.
    // JF.value(p).
    public static final String JF_VALUE = "JF.value(%s)";

    JEXL(final Body body, final Context context) {
        this.body = body;
        this.context = context;
    }

    public static Builder builder() {
        return new Builder();
    }

    // The context map is copied, so the new builder adds entries without changing this instance's
    // map, though values are shared. Because context(clone) runs after body, the in-params body
    // put into the default context are dropped, but the clone already holds them.
    public Builder toBuilder() {
        Context clone = new Context(this.context.getMap());
        return new Builder().body(this.body).context(clone);
    }

    public static class Builder {
        private Body body;
        private Context context = new Context();

        Builder() { }

        /**
         * Each in-param is stored under its name, a later one replacing an earlier one of the same
         * name; a null body throws NullPointerException.
         */
        public Builder body(final Body body) {
            this.body = body;
            body.getInParams().forEach(
                    ip -> this.context.set(ip.getName(), ip)
            );
            return this;
        }

        /**
         * Copies every entry of the other instance's context, including its JF entry, which build
         * then replaces with the new instance.
         */
        public Builder jexl(final JEXL jexl) {
            jexl.context.getMap().forEach(
                    (key, value) -> this.context.set(key, value)
            );
            return this;
        }

        public Builder context(final Context context) {
            this.context = context;
            return this;
        }

        public JEXL build() {
            JEXL jexl = new JEXL(body, context);
            // JF is the built instance, whose value methods the JF.value(...) calls need. Set
            // after the in-params, so an in-param named JF is replaced.
            context.set("JF", jexl);
            return jexl;
        }

        @Override
        public String toString() {
            return "JEXL.Builder(body=" + body + ", context=" + context + ")";
        }
    }

    public String transformExpression(UUID journalId, String expression) throws JexlRunException {
        if (StringUtils.isBlank(expression)) {
            throw new JexlRunException("expression is null or empty");
        } else if (journalId != null) {
            Pattern pattern = Pattern.compile("\\{.+_.+}|\\{.+}|data|out_data|row_data|JF\\.value");
            Matcher matcher = pattern.matcher(expression);
            if (matcher.find()) {
            }
        }

        // Example: with in-param p in the context, "{p} > 1" becomes "JF.value(p) > 1", and
        // correctsEndsWith then adds ";".
        String str = expression.strip();
        Map<String, Object> tmp = new HashMap<>();
        // Entries are visited in HashMap order; Recording entries under keys other than row_data
        // are skipped here.
        for (Entry<String, Object> entry : context.getMap().entrySet()) {
            if (entry.getValue() instanceof InParam || entry.getValue() instanceof Variable) {
                String str1 = String.format(OBJECT_MASK, entry.getKey());
                String str2 = String.format(JF_VALUE, entry.getKey());
                str = str.replace(str1, str2);
            } else if (entry.getValue() instanceof Recording) {
                if (ROW_TABLE_DATA.equals(entry.getKey())) {
                    Recording recording = (Recording) entry.getValue();
                    if (recording.getCurrent() != null) {
                        // Each current-row field is staged in tmp under its binding and its
                        // placeholder rewritten, e.g. {amount} to JF.value(amount); tmp is merged
                        // after the loop because adding keys mid-iteration would make HashMap
                        // throw ConcurrentModificationException.
                        for (RecordingField fd : recording.getCurrent().getCells()) {
                            tmp.put(fd.getBinding(), fd);
                            String str1 = String.format(OBJECT_MASK, fd.getBinding());
                            String str2 = String.format(JF_VALUE, fd.getBinding());
                            str = str.replace(str1, str2);
                        }
                    }
                }
            } else if (entry.getValue() instanceof String) {
                // Every literal occurrence of the key text is replaced, not only a braced one; a
                // legacy key {orders_sum} holding "5" turns into '5'.
                str = str.replace(entry.getKey(), String.format("'%s'", escapeStringLiteral((String) entry.getValue())));
            }
        }
        context.getMap().putAll(tmp);
        // A new FunctionService is built on every call; prepareExpression receives the
        // statement-terminated text, then completeJexlContext is given this same context.
        FunctionService functionService = new FunctionService(new InMemoryFunctionRepository());
        str = functionService.prepareExpression(this.correctsEndsWith(str));
        functionService.completeJexlContext(this.context);
        return str;
    }

    // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
    // doubled again: it's becomes it\'s.
    private static String escapeStringLiteral(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // Appends ";" unless the text ends with "}" or ";": "a + b" becomes "a + b;", while "if (x) {
    // y }" is kept.
    private String correctsEndsWith(String s) {
        if (!s.endsWith("}") && !s.endsWith(";")) {
            return s.concat(";");
        } else {
            return s;
        }
    }

    @Deprecated
    public void completeJexlByLegacyMechanism(Recording elementRecording, Recording parentRecording, Recording rowRecording) {
        if (elementRecording != null && elementRecording.getCurrent() != null) {
            elementRecording.getCurrent().getCells()
                    .stream()
                    .filter(field -> StringUtils.isNotBlank(field.getBinding()) && field.getValue() != null)
                    .forEach(
                            field -> getContext().set(
                                    String.format(DATASET_MASK, elementRecording.getRecordName(), field.getBinding()),
                                    field.getValue().toString()
                            )
                    );
            getContext().set(DATA, elementRecording);
        }
        if (parentRecording != null && parentRecording.getCurrent() != null) {
            parentRecording.getCurrent().getCells()
                    .stream()
                    .filter(field -> StringUtils.isNotBlank(field.getBinding()) && field.getValue() != null)
                    .forEach(
                            field -> getContext().set(
                                    String.format(DATASET_MASK, parentRecording.getRecordName(), field.getBinding()),
                                    field.getValue().toString()
                            )
                    );
            getContext().set(OUT_DATA, parentRecording);
        }
        if (rowRecording != null) {
            getContext().set(ROW_TABLE_DATA, rowRecording);
        }
    }

    // Stores each non-null recording under its record name; a later one with the same name
    // replaces an earlier one, and a null array is ignored.
    public void completeJexl(Recording... recordings) {
        if (recordings != null) {
            Arrays.stream(recordings)
                    .filter(Objects::nonNull)
                        .forEach(
                    recording -> getContext().set(
                            recording.getRecordName(), recording
                    )
            );
        }
    }

}
