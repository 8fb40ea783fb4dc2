package by.torretra.report.designer.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс для извлечения адреса из заголовка запроса
 * 
 */
public class RequestHeaderExtractor {

	private static final Logger log = LoggerFactory.getLogger(RequestHeaderExtractor.class);

	/**
	 * Метод, выделяющий адрес хоста из заголовка Referer
	 * 
	 * @param request - объект типа {@link HttpServletRequest}, из которого берется заголовок
	 *                запроса сервера
	 * @return url вида "http://хост/" или пустая строка, если заголовок отсутствует
	 */
	@NotNull
	public String excludeClientIP(@NotNull HttpServletRequest request) {
		String referer = request.getHeader("Referer");
		if (StringUtils.isNotBlank(referer)) {
			String[] str = referer.split("/");
			return "http://" + str[2] + "/";
		}
		return "";
	}
}
