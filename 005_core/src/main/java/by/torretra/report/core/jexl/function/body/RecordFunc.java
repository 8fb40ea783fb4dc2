/*
 * Reads one field value from a data-source recording, taking the recording and the field name as
 * its two arguments.
 */
package by.torretra.report.core.jexl.function.body;

import by.torretra.report.core.jexl.function.BaseFunc;
import by.torretra.report.core.recording.Recording;

/**
 * Функция получения значения поля источника данных.
 */
public final class RecordFunc extends BaseFunc {

	private static final BodyFunction FUNCTION = BodyFunction.RECORDING;

	/**
	 * Конструктор.
	 */
	public RecordFunc() {
		super(
				FUNCTION.getMenuName(),
				FUNCTION.getFunctionName(),
				FUNCTION.getSignature(),
				FUNCTION.getDescription()
		);
	}

	@Override
	public Object execute(Object... args) {
		// Any other argument count, or arguments of the wrong types, yields an empty string rather
		// than an error.
		if (args == null || args.length != 2) {
			return "";
		}

		final Object recordArg = args[0];
		final Object recordFieldArg = args[1];

		if (recordArg instanceof Recording && recordFieldArg instanceof String) {
			final Recording recording = (Recording) recordArg;
			final String recordField = (String) recordFieldArg;

			// The value comes straight from Recording.getValueOf, unchanged.
			return recording.getValueOf(recordField);
		}

		return "";
	}
}
