/*
 * Resolves the JF.value(...) calls that JEXL writes into expressions, giving the value of an
 * in-param, variable or row field, with an empty string for a null argument.
 */
package by.torretra.report.core.jexl;

import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.Variable;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.recording.RecordingField;

import java.math.BigDecimal;

import lombok.extern.slf4j.Slf4j;

@Slf4j
@Deprecated
public class JexlFunctions {

    /**
     * A null param or one without a type yields ""; non-NUMBER types return the raw default, which
     * may itself be null.
     */
    public Object value(InParam inParam) {
        if (inParam == null || (inParam.getType() == null)) {
            return "";
        } else if (DataType.NUMBER.equals(inParam.getType())) {
            // NUMBER defaults are parsed to BigDecimal; a missing default yields an empty string,
            // and so does an unparsable one, which is logged.
            if (inParam.getDefaultValue() == null) {
                return "";
            }
            try {
                return new BigDecimal(inParam.getDefaultValue());
            } catch (NumberFormatException ex) {
                log.error(ex.getMessage(), ex);
                return "";
            }
        } else {
            return inParam.getDefaultValue();
        }
    }

    /**
     * A variable with no type yields "" even when it holds a value.
     */
    public Object value(Variable variable) {
        if (variable == null || variable.getType() == null) {
            return "";
        } else {
            return variable.getValue();
        }
    }

    public Object value(RecordingField fd) {
        return fd != null ? fd.getValue() : "";
    }
}
