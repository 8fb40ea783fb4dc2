package by.torretra.report.core.jexl.function;

import java.util.List;
import java.util.Optional;

/**
 * Репозиторий функций.
 */
public interface FunctionRepository {

	/**
	 * Получение функции по имени.
	 *
	 * @param functionName Имя функции
	 * @return Функция
	 */
	Optional<Function> findByFunctionName(String functionName);

	/**
	 * Проверка наличия функции в репозитории.
	 *
	 * @param functionName Имя функции
	 * @return Результат проверки
	 */
	boolean contains(String functionName);

	/**
	 * Получение списока всех функций из репозитория.
	 *
	 * @return Список функций
	 */
	List<Function> findAll();
}
