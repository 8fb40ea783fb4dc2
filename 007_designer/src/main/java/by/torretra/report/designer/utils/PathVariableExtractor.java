package by.torretra.report.designer.utils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс, предназначеный для выделения параметров из строки запроса формирования
 * отчета
 * 
 */
public class PathVariableExtractor {

	private static final Logger log = LoggerFactory.getLogger(PathVariableExtractor.class);

	/**
	 * Метод, выделяющий переданные в строке запроса параметры
	 * 
	 * @param fieldPairs - строка, содержащая переданные параметры
	 * @return - ассоциативная карта, содержащая название параметра и его значение
	 */
	@NotNull
	public Map<String, String> excludeParamsIntoMap(@NotNull String fieldPairs) {
		// Later duplicate keys overwrite earlier ones. In "a=b=c" only "b" is kept as the value.
		// An empty input yields one nameless pair, which is logged and skipped.
		Map<String, String> params = new HashMap<>();
		String[] pairs = fieldPairs.split("&");
		for (String pair : pairs) {
			String param[] = pair.split("=");
			if (param.length < 2) {
				log.error("Параметр " + param[0] + " не имеет значения");
			} else {
				params.put(param[0], param[1]);
			}
		}
		return params;
	}
}
