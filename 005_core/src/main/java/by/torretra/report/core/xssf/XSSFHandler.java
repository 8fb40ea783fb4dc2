/*
 * Fills one #{name} placeholder in a cell of an XSSF workbook from a recording field. searchInCell
 * looks the field up in the outer recording through the recording service. processPlaceholder then
 * either draws an image, writes a hyperlinked value, writes plain text or blanks the placeholder,
 * and for every outcome except a drawn image it applies the placeholder's style group to the cell.
 * Images always go to the first sheet, and text is stored as a number, boolean or string according
 * to the field type. rowNum and the outer recording are fixed per handler and feed into generated
 * link parameters.
 */
package by.torretra.report.core.xssf;

import by.torretra.report.core.UrlMaker;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.recording.RecordingServiceImpl;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;
import by.torretra.report.core.processing.style.xssf.XSSFCellStyleGroupSpecificConsumer;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.core.utils.RecordingFieldUtils;

import java.util.Optional;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.openxml4j.opc.PackageRelationshipTypes;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.drawingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTPictureNonVisual;

public class XSSFHandler {

    private final ReportContext context;

    private final XSSFWorkbook document;
    /**
     * Row index added to legacy cell links and to image link parameters; it is 0 when the first
     * constructor is used.
     */
    private final int rowNum;
    private final Placeholder ph;
    private final Integer rid;
    private final Recording outerRecording;

    private final RecordingService recordingService;

    /**
     * Without an outer recording, searchInCell can only blank the placeholder.
     */
    public XSSFHandler(@NotNull ReportContext context, @NotNull XSSFWorkbook document, Placeholder ph) {
        this.context = context;
        this.document = document;
        this.ph = ph;
        this.outerRecording = null;
        this.rowNum = 0;
        this.rid = 0;
        this.recordingService = new RecordingServiceImpl(context);
    }

    public XSSFHandler(@NotNull ReportContext context, @NotNull XSSFWorkbook document, Recording outerRecording, Placeholder ph, int rowNum) {
        this.context = context;
        this.document = document;
        this.outerRecording = outerRecording;
        this.ph = ph;
        this.rowNum = rowNum;
        this.rid = 0;
        this.recordingService = new RecordingServiceImpl(context);
    }

    /**
     * A null cell is ignored; a missing binding, recording or field clears the placeholder text
     * instead of leaving #{name} visible.
     */
    public void searchInCell(XSSFCell cell, String findText) {
        if (cell != null) {
            if (ph == null || ph.getBindingName() == null || outerRecording == null) {
                replaceText(cell, findText, "");
            } else {
                Optional<RecordingField> fd = recordingService.receiveRecordingField(ph, outerRecording);
                if (fd.isPresent()) {
                    processPlaceholder(cell, findText, fd.get());
                } else {
                    replaceText(cell, findText, "");
                }
            }

        }
    }

    /**
     * Nothing happens when findInCell yields null for the placeholder. The value it finds is what
     * addImage receives as its placeholder text.
     */
    public void processPlaceholder(XSSFCell cell, String findText, @NotNull RecordingField fd) {
        String cellValue = XssfCellUtils.findInCell(cell, findText);
        if (cellValue != null) {
            // Image placeholders with a value return early, so the style consumer below is never
            // applied to them. An empty image field is blanked like an empty text.
            if (ph.getProperty().getImage().isImage() && !fd.isEmpty()) {

                addImage(ph.getProperty().getUrl().isUrl(), cell, cellValue, fd.getValue(), ph);
                return;

            } else {
                // A field that isZeroValue reports as zero is blanked unless the body's showZero
                // setting is on; the cell is still styled afterwards.
                if (fd.isEmpty() || (RecordingFieldUtils.isZeroValue(fd) && !context.getBody().getSetting().isShowZero())) {
                    replaceText(cell, findText, "");
                } else {
                    if (ph.getProperty().getUrl().isUrl()) {
                        addHyperLink(cell, findText, fd);
                    } else {
                        replaceText(cell, findText, fd);
                    }
                }


            }

            // A new style consumer is built on each call and receives the style group together
            // with the field's jexl value.
            StyleGroupSpecificConsumer<XSSFCell> cellStyleConsumer = new XSSFCellStyleGroupSpecificConsumer(document, context);
            cellStyleConsumer.accept(ph.getProperty().getStyle(), cell, fd.getJexl());
        }
    }

    /**
     * newvalue must be a byte array; it is registered with the workbook as PNG picture data
     * whatever its real format.
     */
    private void addImage(boolean url, Cell cell, String findText, Object newvalue, Placeholder ph) {
        XSSFCreationHelper helper = document.getCreationHelper();
        // Always uses sheet 0, whichever sheet holds cell; the patriarch call reuses the sheet's
        // drawing if it already has one.
        XSSFDrawing drawing = document.getSheetAt(0).createDrawingPatriarch();
        ClientAnchor anchor = helper.createClientAnchor();
        anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);

        // Sizing runs when both dimensions are set and either is positive. The other dimension is
        // still converted and applied, even when it is zero.
        if (ph.getProperty().getImage().getWidth() != null && ph.getProperty().getImage().getHeight() != null
                && (ph.getProperty().getImage().getWidth() > 0 || ph.getProperty().getImage().getHeight() > 0)) {
            document.getSheetAt(0).setColumnWidth(cell.getColumnIndex(), CoreUtils.pixel2WidthUnits(ph.getProperty().getImage().getWidth()));
            cell.getRow().setHeight(CoreUtils.pixel2heightUnits(ph.getProperty().getImage().getHeight()));
        }

        int pictureIndex = document.addPicture((byte[]) newvalue, Workbook.PICTURE_TYPE_PNG);

        // The anchor spans exactly the one cell, and MOVE_AND_RESIZE makes the picture follow that
        // cell when rows or columns change size.
        anchor.setCol1(cell.getColumnIndex());
        anchor.setRow1(cell.getRowIndex());
        anchor.setCol2(cell.getColumnIndex() + 1);
        anchor.setRow2(cell.getRowIndex() + 1);
        XSSFPicture pict = drawing.createPicture(anchor, pictureIndex);

        if (url) {

            Body body = context.getBody();

            // With hyperlink "h", repId 7, findText "#{Photo}" and rowNum 3, this gives
            // "h?id=7&params=photo@0@3". rid is always 0 here.
            String urlStr = body.getSetting().getHyperlink() + "?id=" + body.getSetting().getRepId()
                    + "&params=" + findText.replaceAll("[#{}]", "").toLowerCase() + "@" + rid + "@" + rowNum;

            CTPictureNonVisual nvPicPr = pict.getCTPicture().getNvPicPr();

            CTHyperlink hLinkClick = nvPicPr.getCNvPr().addNewHlinkClick();
            hLinkClick.setInvalidUrl(urlStr);
            // The click link points at an external hyperlink relationship of the drawing. As for
            // cell links, whitespace is stripped from its address.
            hLinkClick.setId(drawing.getPackagePart().addExternalRelationship(urlStr.replaceAll("\\s", ""),
                    PackageRelationshipTypes.HYPERLINK_PART).getId());

        }
        // The picture replaces the placeholder, so the cell's text is cleared.
        cell.setCellValue("");
    }

    /**
     * Non-blank urlParams select the newer URL builder; otherwise the legacy builder gets the
     * placeholder name and rowNum.
     */
    private void addHyperLink(Cell cell, String findText, RecordingField fd) {
        XSSFCreationHelper helper = document.getCreationHelper();
        XSSFHyperlink url_link = helper.createHyperlink(HyperlinkType.URL);

        String url;
        if (StringUtils.isNotBlank(fd.getUrlParams())) {
            url = new UrlMaker().makeUrl(context.getBody(), fd);
        } else {
            url = new UrlMaker().makeUrlByLegacy(context.getBody(), fd, ph.getName(), rowNum);
        }

        url_link.setAddress(url.replaceAll("\\s", ""));
        cell.setHyperlink(url_link);

        // The link only decorates the cell; its text is still filled with the field value and
        // typed as in replaceText.
        replaceText(cell, findText, fd);
    }

    /**
     * Only a RecordingField carries a data type; any other value, including null, is written as
     * text.
     */
    private void replaceText(Cell cell, String findText, @Nullable Object value) {

        DataType dataType = DataType.VARCHAR;
        if (value instanceof RecordingField rf) {
            dataType = rf.getType();
        }

        String replaceText = value != null ? value.toString() : "";
        String cellValue = cell.getStringCellValue();
        // findText loses its #, { and } characters and is rebuilt into the pattern, so both
        // "#{Sum}" and "Sum" match #{Sum}, and every occurrence in the cell is replaced.
        findText = findText.replaceAll("[#{}]", "");
        // quoteReplacement keeps $ and backslashes in the value literal instead of treating them
        // as group references.
        String completeValue = cellValue.replaceAll("#\\{" + findText + "}", Matcher.quoteReplacement(replaceText));

        try {
            switch (dataType) {
                case NUMERIC:
                case NUMBER:
                    // Parsing covers the whole cell text. "Total: #{Sum}" with 5 gives "Total: 5",
                    // which fails to parse and falls back to a string; a blank value fails the
                    // same way.
                    cell.setCellValue(Double.parseDouble(completeValue));
                    break;
                case BOOLEAN:
                case BOOL:
                    // parseBoolean never throws: only "true" in any letter case gives true, and
                    // anything else gives false.
                    cell.setCellValue(Boolean.parseBoolean(completeValue));
                    break;
                default:
                    cell.setCellValue(completeValue);
                    break;
            }
        } catch (NumberFormatException ex) {
            cell.setCellValue(completeValue);
        }
    }

}
