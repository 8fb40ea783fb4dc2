package by.torretra.report.designer.utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.ContentDisposition;

/**
 * Класс, позволяющий отправить созданный файл в качестве ответа пользователю 
 * 
 */
public class ResponseMaker {

	/**
	 * Метод, отправляющий файл в качестве ответа сервера
	 * 
	 * @param reportData - массив байтов, содержащий отчет для отправки пользователю
	 * @param reportName - имя создаваемого отчета
	 * @param response   - объект типа {@link HttpServletResponse}, в котором задаются параметры
	 *                   ответа сервера
	 * @param request    - объект типа {@link HttpServletRequest}, в котором берутся параметры
	 *                   запроса, поступившего на сервер
	 * @param outFormat  - формат отчета (если необходим)
	 */
	public void sendDataInResponse(byte[] reportData, String reportName, HttpServletResponse response,
			HttpServletRequest request, String outFormat) throws IOException {

		request.setCharacterEncoding("UTF-8");
		String userAgent = request.getHeader("user-agent");

		// The reset clears any headers and buffered output already set, so it must come before the
		// headers below.
		response.reset();

		response.setContentType("application/force-download");
		response.setCharacterEncoding("UTF-8");

		// For example, "Monthly report" with "docx" becomes "Monthly_report.docx". Spaces are
		// replaced first, so URLEncoder never turns them into "+".
		String fileName = reportName.replaceAll(" ", "_") + "." + outFormat;

		// The check is only by user-agent substring. Browsers outside these two, and requests with no
		// user-agent, get the RFC 5987 style filename* header.
		if (userAgent != null && (userAgent.contains("MSIE") || userAgent.contains("Chrome"))) {
			response.setHeader("Content-Disposition", "attachment; filename=\""
					+ URLEncoder.encode(fileName, "UTF-8").replaceAll("%21", "!") + "\"");
		} else {
			response.setHeader("Content-Disposition",
					ContentDisposition.attachment().filename(fileName, StandardCharsets.UTF_8).build().toString());
		}
		ServletOutputStream outStream = response.getOutputStream();
		outStream.write(reportData);
		// The stream is flushed but not closed here.
		outStream.flush();
	}
}
