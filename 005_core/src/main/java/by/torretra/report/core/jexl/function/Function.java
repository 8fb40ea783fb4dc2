package by.torretra.report.core.jexl.function;

/**
 * Функция, имплементированная на языке Java и используемая в JEXL-выражениях.
 */
public interface Function {

	/**
	 * Получение типа функции.
	 *
	 * @return Тип функции
	 */
	String getName();

	/**
	 * Получение имени функции. Используется в JEXL-выражениях.
	 *
	 * @return Имя функции
	 */
	String getFunctionName();

	/**
	 * Получение сигнатуры функции.
	 *
	 * @return Сигнатура
	 */
	String getSignature();

	/**
	 * Получение описания функции.
	 *
	 * @return Описание
	 */
	String getDescription();

	/**
	 * Получение имени, регистрируемого в jexl-контексте.
	 *
	 * @return Jexl-имя
	 */
	String getJexlName();

	/**
	 * Выполнение функции.
	 *
	 * @param args Произвольное количество параметров произвольного типа
	 * @return Результат выполнения
	 */
	Object execute(Object... args);
}
