/*
 * Returns the default value of a report input parameter given as the first argument, converted to
 * BigDecimal when its type is NUMERIC; any other argument yields an empty string.
 */
package by.torretra.report.core.jexl.function.body;

import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.jexl.function.BaseFunc;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Функция получения значения входного параметра.
 */
public final class InParamFunc extends BaseFunc {

	private static final Logger log = LoggerFactory.getLogger(InParamFunc.class);

	private static final BodyFunction FUNCTION = BodyFunction.IN_PARAM;

	/**
	 * Конструктор.
	 */
	public InParamFunc() {
        super(
                FUNCTION.getMenuName(),
                FUNCTION.getFunctionName(),
                FUNCTION.getSignature(),
                FUNCTION.getDescription()
        );
    }

	@Override
	public Object execute(Object... args) {
		if (args == null || args.length == 0) {
			return "";
		}

		// Only the first argument is read; extra arguments are ignored.
		final Object arg = args[0];
		if (arg instanceof InParam) {
			final InParam inParam = (InParam) arg;

			// Example: default "12.50" gives BigDecimal 12.50, while "abc" fails to parse, is
			// logged, and falls through so the raw string is returned.
			if (DataType.NUMERIC.equals(inParam.getType())) {
				try {
					return new BigDecimal(inParam.getDefaultValue());
				} catch (NumberFormatException ex) {
					log.error(
							String.format("Значение '%s' не может быть сконвертировано в число", inParam.getDefaultValue()),
							ex
					);
				}
			}

			return inParam.getDefaultValue();
		}

		return "";
	}
}
