/*
 * Pairs a loaded template document, either an XLSX workbook or a DOCX document, with its file name
 * and the Body description extracted from it. The constructor used decides the content type and
 * which document field is set, while the other field stays null. The Body is built once at
 * construction by the matching body service and can later be replaced through setBody.
 */
package by.torretra.report.core;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.processing.body.xssf.XssfBodyService;
import by.torretra.report.core.processing.body.xwpf.XwpfBodyService;
import by.torretra.report.dto.file.FileType;

import java.io.Serializable;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jetbrains.annotations.NotNull;

/**
 * Хранилка полученного отчёта
 */
public class Template implements Serializable {

    private static final long serialVersionUID = -3580812122573034341L;

    private final FileType contentType;
    private final String fileName;
    /**
     * Exactly one of these two is non-null, matching contentType, so callers should check
     * contentType before using either getter.
     */
    private XSSFWorkbook xssfBook;
    private XWPFDocument xwpfDoc;
    private Body body;

    public Template(@NotNull XSSFWorkbook xssfBook, final String fileName) {
        this.xssfBook = xssfBook;
        this.fileName = fileName;
        this.body = new XssfBodyService(xssfBook).createBody();
        this.contentType = FileType.XLSX;
    }

    public Template(@NotNull XWPFDocument xwpfDoc, final String fileName) {
        this.xwpfDoc = xwpfDoc;
        this.fileName = fileName;
        this.body = new XwpfBodyService(xwpfDoc).createBody();
        this.contentType = FileType.DOCX;
    }

    public FileType getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public XSSFWorkbook getXssfBook() {
        return xssfBook;
    }

    public XWPFDocument getXwpfDoc() {
        return xwpfDoc;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(final Body body) {
        this.body = body;
    }
}
