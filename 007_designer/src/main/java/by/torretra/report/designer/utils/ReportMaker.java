package by.torretra.report.designer.utils;

import by.torretra.report.api.wrapper.ReportWrapper;
import by.torretra.report.api.xml.XMLParam;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.document.xssf.XssfDocumentHandler;
import by.torretra.report.core.processing.document.xwpf.XwpfDocumentHandler;
import by.torretra.report.core.utils.CoreUtils;

import java.util.UUID;

import org.apache.poi.ooxml.POIXMLDocument;
import org.jetbrains.annotations.NotNull;

/**
 * Класс, предназначенный для создания отчета по заданным параметрам
 * 
 */
public class ReportMaker {

	/**
	 * Метод, создающий отчет и сохраняющий отчет в обертку типа {@link ReportWrapper}
	 * 
	 * @param rw         - обертка типа {@link ReportWrapper}, в которую сохранится
	 *                   полученный отчет
	 * @param requestURL - ссылка, по которой расположен микросервис
	 */
	public void createReportAndSetIntoWrapper(@NotNull ReportWrapper rw, @NotNull String requestURL) {
		// Any file type other than DOCX or XLSX leaves data null when it reaches toByteArray.
		POIXMLDocument data = null;
		// Each call gets a new random UUID and an empty parameter map, so templates see no
		// variables.
		ReportContext context = new ReportContext(new XMLParamMap(), UUID.randomUUID());
		switch (rw.getFileType()) {
			case DOCX:
				data = new XwpfDocumentHandler(context).createAndGetDocument(rw, requestURL);
				break;
			case XLSX:
				data = new XssfDocumentHandler(context).createAndGetDocument(rw, requestURL);
				break;
			default:
				break;
		}
		rw.setReport(CoreUtils.toByteArray(data));
	}

	/**
	 * Метод, создающий отчет с переменными, переданными через параметр запроса параметра
	 * и сохраняющий отчет в обертку типа {@link ReportWrapper}
	 * 
	 * @param xmlParam   - объет типа {@link XMLParam}, содержащий в качестве параметра
	 *                   переданный объект и данные для формирования xml-файла из
	 *                   переданного объекта
	 * @param rw         - обертка типа {@link ReportWrapper}, в которую сохранится
	 *                   полученный отчет
	 * @param requestURL - ссылка, по которой расположен микросервис
	 */
	public void createReportAndSetIntoWrapper(@NotNull XMLParam xmlParam, @NotNull ReportWrapper rw,
			@NotNull String requestURL) {
		POIXMLDocument data = null;
		XMLParamMap xmlMap = new XMLParamMap();
		// The request parameters are copied into a fresh map, so the caller's XMLParam map is not
		// changed by the handlers.
		xmlMap.getParams().putAll(xmlParam.getParams());
		// The whole XMLParam object is also stored under the key "XML", alongside its flattened
		// parameters.
		xmlMap.getData().put("XML", xmlParam);
		// A new UUID is made on every call, so repeated requests never share a context id.
		ReportContext context = new ReportContext(xmlMap, UUID.randomUUID());
		switch (rw.getFileType()) {
			case DOCX:
				data = new XwpfDocumentHandler(context).createAndGetDocument(rw, requestURL);
				break;
			case XLSX:
				data = new XssfDocumentHandler(context).createAndGetDocument(rw, requestURL);
				break;
			default:
				break;
		}
		rw.setReport(CoreUtils.toByteArray(data));
	}

	/**
	 * Метод, создающий отчет с переменными из переданной карты параметров
	 * и сохраняющий отчет в обертку типа {@link ReportWrapper}
	 * 
	 * @param xmlParamMap - объет типа {@link XMLParamMap}, содержащий параметры и данные
	 *                    для формирования отчета
	 * @param rw          - обертка типа {@link ReportWrapper}, в которую сохранится
	 *                    полученный отчет
	 * @param requestURL  - ссылка, по которой расположен микросервис
	 */
	public void createReportAndSetIntoWrapper(@NotNull XMLParamMap xmlParamMap, @NotNull ReportWrapper rw,
			@NotNull String requestURL) {
		POIXMLDocument data = null;
		// The caller's map is passed to the context as is, not copied, so anything the handlers
		// put into it stays visible to the caller.
		ReportContext context = new ReportContext(xmlParamMap, UUID.randomUUID());
		switch (rw.getFileType()) {
			case DOCX:
				data = new XwpfDocumentHandler(context).createAndGetDocument(rw, requestURL);
				break;
			case XLSX:
				data = new XssfDocumentHandler(context).createAndGetDocument(rw, requestURL);
				break;
			default:
				break;
		}
		rw.setReport(CoreUtils.toByteArray(data));
	}
}
