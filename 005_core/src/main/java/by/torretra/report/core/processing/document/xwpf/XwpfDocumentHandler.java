/*
 * Loads a DOCX template as XWPFCustomDocument and fills it. Text placeholders are located
 * paragraph by paragraph and rewritten through XWPFHandler. Tables go through the inherited
 * processTables, using tables found by XwpfBodyService. A journal operation is recorded before
 * each of the body, header and footer stages. mergeHtml runs the result through docx4j so that
 * altChunk content becomes regular document content, then reopens it with POI.
 */
package by.torretra.report.core.processing.document.xwpf;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.body.BodyService;
import by.torretra.report.core.processing.body.xwpf.XwpfBodyService;
import by.torretra.report.core.processing.document.DocumentHandler;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.TableService;
import by.torretra.report.core.processing.table.xwpf.XwpfParagraphUtils;
import by.torretra.report.core.processing.table.xwpf.XwpfTableService;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.core.xwpf.XWPFCustomDocument;
import by.torretra.report.core.xwpf.XWPFHandler;
import by.torretra.report.core.xwpf.XwpfTextSegment;
import by.torretra.report.dto.journal.OperationType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills a DOCX template in a fixed order: body text, body tables, then the text of each header and
 * the tables of all headers, then the same for the footers.
 */
public class XwpfDocumentHandler extends DocumentHandler<XWPFDocument, XWPFTable> {

    private final static Logger log = LoggerFactory.getLogger(XwpfDocumentHandler.class);

    public XwpfDocumentHandler(@NotNull ReportContext context) {
        super(context);
    }

    @Override
    protected XWPFDocument loadDocument(@NotNull InputStream templateStream) {
        try {
            return new XWPFCustomDocument(templateStream);
        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
            // An unreadable template is logged and yields null rather than a document.
            return null;
        }
    }

    @Override
    protected void processDocument(@NotNull Body body) {
        // One body service is used for all three stages, since it locates body, header and footer
        // tables alike.
        BodyService<XWPFDocument, XWPFTable> bodyService = createBodyService(getDocument());

        //настройка основного документа
        //замена текста
        JournalLogManager.addOperation(context.getJournalId(), OperationType.PROCESS_PARAGRAPHS);
        // The body paragraphs are copied into a snapshot, so the loops walk a fixed list even if
        // replacing placeholders adds or removes paragraphs in the document.
        processParagraphs(new ArrayList<>(getDocument().getParagraphs()), body.getTexts(), context);

        //замена таблиц
        JournalLogManager.addOperation(context.getJournalId(), OperationType.PROCESS_TABLES);
        processTables(bodyService.findBodyTables(), body.getTables());

        //настройка хедеров документа
        JournalLogManager.addOperation(context.getJournalId(), OperationType.PROCESS_HEADER);
        // Every header gets the same placeholder set from body.getHeader(), so a name used in
        // several headers is filled in each of them.
        getDocument().getHeaderList().forEach(xwpfHeader -> {
            //замена текста
            processParagraphs(xwpfHeader.getParagraphs(), body.getHeader().getTexts(), context);
        });
        //замена таблиц: findHeaderTables already holds the tables of every header
        processTables(bodyService.findHeaderTables(), body.getHeader().getTables());

        //настройка футеров документа
        JournalLogManager.addOperation(context.getJournalId(), OperationType.PROCESS_FOOTER);
        // Likewise, every footer is searched with the full footer placeholder set.
        getDocument().getFooterList().forEach(xwpfFooter -> {
            //замена текста
            processParagraphs(xwpfFooter.getParagraphs(), body.getFooter().getTexts(), context);
        });
        //замена таблиц: findFooterTables already holds the tables of every footer
        processTables(bodyService.findFooterTables(), body.getFooter().getTables());
    }

    @Override
    protected TableService<XWPFTable> createTableService(XWPFDocument document) {
        return new XwpfTableService(document);
    }

    @Override
    protected BodyService<XWPFDocument, XWPFTable> createBodyService(XWPFDocument document) {
        return new XwpfBodyService(document);
    }

    private void processParagraphs(List<XWPFParagraph> paragraphs, List<Placeholder> placeholders, @NotNull ReportContext context) {
        // Placeholders form the outer loop, and each one is searched for as #{name} in every
        // paragraph: for the name total, the text looked for is #{total}. A paragraph without that
        // text yields a null segment and is skipped.
        for (Placeholder ph : placeholders) {
            // The try covers one placeholder at a time. An exception is logged and abandons the
            // remaining paragraphs for that placeholder only; the next placeholder is still
            // processed.
            try {
                for (XWPFParagraph p : paragraphs) {
                    String findText = String.format("#{%s}", ph.getName());
                    XwpfTextSegment textSegment = XwpfParagraphUtils.findTextSegment(p, findText);

                    if (textSegment != null) {
                        // A new recording field is created for each paragraph in which the
                        // placeholder is found.
                        RecordingField field = getRecordingService().createRecordingField(ph);

                        new XWPFHandler(context, ph).processParagraph(p, findText, textSegment, field);
                    }
                }
            } catch (Exception ex) {
                log.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    protected XWPFDocument mergeHtml(XWPFDocument document) {
        // The document is serialized once, and these bytes feed both the docx4j conversion and the
        // plain reload further down.
        byte[] documentBytes = CoreUtils.toByteArray(document);

        try {
            WordprocessingMLPackage wordMLPackage =
                    WordprocessingMLPackage.load(new ByteArrayInputStream(documentBytes));

            // convertAltChunks replaces altChunk parts with native WordprocessingML content in the
            // main document part.
            wordMLPackage.getMainDocumentPart().convertAltChunks();

            try(ByteArrayInputStream is = new ByteArrayInputStream(CoreUtils.toByteArray(wordMLPackage))) {
                return new XWPFDocument(is);

            } catch (IOException e) {
                // If the converted package cannot be reopened, the warning is logged and control
                // falls through to the plain reload below.
                log.warn("CoreUtils Merge error 1", e);
            }

        } catch (Exception e) {
            log.warn("CoreUtils Merge error 2", e);
        }

        // A fresh XWPFDocument is read from the unconverted bytes; only if that also fails is the
        // original object returned.
        try(InputStream is = new ByteArrayInputStream(documentBytes)) {
            return new XWPFDocument(is);

        } catch (IOException e) {
            log.warn("CoreUtils Merge error 3", e);
            return document;
        }
    }
}
