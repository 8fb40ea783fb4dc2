/*
 * Returns the current value of a report variable passed as the first argument.
 */
package by.torretra.report.core.jexl.function.body;

import by.torretra.report.core.body.Variable;
import by.torretra.report.core.jexl.function.BaseFunc;

/**
 * Функция получения значения переменной.
 */
public final class VariableFunc extends BaseFunc {

	private static final BodyFunction FUNCTION = BodyFunction.VARIABLE;

	/**
	 * Конструктор.
	 */
	public VariableFunc() {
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

		final Object arg = args[0];
		// A missing argument or a first argument that is not a Variable yields an empty string;
		// arguments after the first are ignored.
		if (arg instanceof Variable) {
			final Variable variable = (Variable) arg;

			return variable.getValue();
		}

		return "";
	}
}
