package by.torretra.report.core.jexl.function.body;

import org.jetbrains.annotations.NotNull;

/**
 * Перечисление функций уровня тела отчета.
 */
public enum BodyFunction {

	/**
	 * Arguments are the menu name (it becomes Function.getName), the name used in expressions and
	 * as the repository key, the signature text and the description. The signature is only text
	 * and is not checked against execute.
	 */
	IN_PARAM(
			"Входной параметр",
			"inParam",
			"inParam(Object);",
			"Получить значение входного параметра отчета. В качестве параметра передается входной параметр отчета."
	),

	VARIABLE(
			"Переменная",
			"variable",
			"variable(Object);",
			"Получить значение переменной. В качестве параметра передается переменная отчета."
	),

	RECORDING(
			"Источник данных",
			"recording",
			"recording(Object, String);",
			"Получить значение поля источника данных. В качестве параметров передаются источник данных отчета и имя поля этого источника данных."
	);

	private final String menuName;
	private final String functionName;
	private final String signature;
	private final String description;

	/**
	 * Конструктор.
	 */
	BodyFunction(@NotNull String menuName, String functionName, String signature, String description) {
		this.menuName = menuName;
		this.functionName = functionName;
		this.signature = signature;
		this.description = description;
	}

	/**
	 * Получение названия функции, представляемого в меню выбора функций.
	 *
	 * @return Название функции
	 */
	public String getMenuName() {
		return menuName;
	}

	/**
	 * Получение имени функции, используемого в JEXL-выражениях.
	 *
	 * @return Имя функции
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Получение сигнатуры вызова.
	 *
	 * @return Сигнатура
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * Получение описания функции.
	 *
	 * @return Описание
	 */
	public String getDescription() {
		return description;
	}
}
