/*
 * Converts report data between the XML parameter model and the Datasource DTO in both directions.
 * Conversions recurse through cells that carry a nested sub-template or sub-parameter map. It also
 * builds a Datasource from a ReportWrapper or fills one in from a stored template. Conversions
 * into Datasource take a callback that turns a template id into its name, and derive the file type
 * from the in parameters through FileTypeResolver. Template filling records its step, and any
 * missing-template error, in the journal with the given id.
 */
package by.torretra.report.core.utils;

import by.torretra.report.api.mapstruct.utils.FileTypeResolver;
import by.torretra.report.api.wrapper.ReportWrapper;
import by.torretra.report.api.xml.XMLParam;
import by.torretra.report.api.xml.XMLParamCell;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.api.xml.XMLParamRow;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.dto.datasource.Cell;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.datasource.Row;
import by.torretra.report.dto.datasource.Table;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.dto.template.Template;
import by.torretra.report.exception.config.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.IntFunction;

import org.jetbrains.annotations.NotNull;

public class DatasourceUtils {

    /*Datasource -> XMLParamMap*/
    public static XMLParamMap toXmlParamMap(Datasource source) {
        // A null source gives null, not an empty map.
        if (source == null) {
            return null;
        }
        XMLParamMap xmlMap = new XMLParamMap();
        xmlMap.setReportId(source.getTemplateId());
        // The parameters go into a new HashMap, so later changes to the XML map's parameter map do
        // not reach the source's map.
        xmlMap.setParams(new HashMap<>(source.getInParams()));

        // Each table becomes one XMLParam under the same key, with header cells and data rows
        // converted in their original order.
        source.getTables().forEach((key, table) -> {
            XMLParam xmlParam = new XMLParam();

            xmlParam.setHeader(table.getHeader().stream().map(DatasourceUtils::toXmlParamCell).toList());
            xmlParam.setBody(table.getData().stream().map(DatasourceUtils::toXmlParamRow).toList());

            xmlMap.getData().put(key, xmlParam);
        });

        return xmlMap;
    }

    /**
     * Copies id, value, type and a new list of inline stylesheets; a nested sub-template is
     * converted recursively through toXmlParamMap, so nesting goes as deep as in the source.
     */
    private static XMLParamCell toXmlParamCell(@NotNull Cell c) {
        XMLParamCell cell = new XMLParamCell();
        cell.setId(c.getId());
        cell.setValue(c.getValue());
        cell.setValueType(c.getValueType());
        cell.setInlineStylesheets(new ArrayList<>(c.getInlineStylesheets()));
        if (c.getSubTemplate() != null) {
            cell.setSubParam(toXmlParamMap(c.getSubTemplate()));
        }
        return cell;
    }

    /**
     * Converts each cell of the row in order into an XMLParamCell.
     */
    private static XMLParamRow toXmlParamRow(@NotNull Row r) {
        XMLParamRow row = new XMLParamRow();
        List<XMLParamCell> cells = r.getCells().stream().map(DatasourceUtils::toXmlParamCell).toList();
        row.setCells(cells);
        return row;
    }

    /*XMLParamMap -> Datasource*/
    public static Datasource toDatasource(XMLParamMap source, IntFunction<String> templateNameFunction) {
        // The template name comes from the callback applied to the report id, and the file
        // description from the type resolved from the parameters.
        Datasource.DatasourceBuilder builder = Datasource.builder()
                .templateId(source.getReportId())
                .templateName(templateNameFunction.apply(source.getReportId()))
                .inParams(new HashMap<>(source.getParams()));

        FileType fileType = FileTypeResolver.resolve(source.getParams());
        builder.fileDescription(new FileDescription(fileType));

        Map<String, Table> tables = new HashMap<>();

        // Each data entry becomes a Table named after its key; header cells and body rows go
        // through toCell and toRow, which recurse into sub-parameter maps.
        source.getData().forEach((key, value) -> {
            Table table = new Table();
            table.setName(key);

            value.getHeader().forEach(c -> {
                Cell cell = toCell(c, templateNameFunction);
                table.getHeader().add(cell);
            });

            value.getBody().forEach(r -> {
                Row row = toRow(r, templateNameFunction);
                table.getData().add(row);
            });

            tables.put(key, table);
        });

        builder.tables(tables);

        return builder.build();
    }

    /*XMLParam -> Datasource*/
    public static Datasource toDatasource(XMLParam source, IntFunction<String> templateNameFunction) {
        // A single XMLParam becomes one table, named and keyed "XML".
        Datasource.DatasourceBuilder builder = Datasource.builder()
                .templateId(source.getReportId())
                .templateName(templateNameFunction.apply(source.getReportId()))
                .inParams(new HashMap<>(source.getParams()));

        FileType fileType = FileTypeResolver.resolve(source.getParams());
        builder.fileDescription(new FileDescription(fileType));

        Map<String, Table> tables = new HashMap<>();
        Table table = new Table();
        table.setName("XML");

        source.getHeader().forEach(c -> {
            Cell cell = toCell(c, templateNameFunction);
            table.getHeader().add(cell);
        });

        source.getBody().forEach(r -> {
            Row row = toRow(r, templateNameFunction);
            table.getData().add(row);
        });

        tables.put("XML", table);
        builder.tables(tables);

        return builder.build();
    }

    /*ReportWrapper -> Datasource*/
    public static Datasource toDatasource(ReportWrapper source, IntFunction<String> templateNameFunction) {
        // The name, template body, design and parameters are taken from the wrapper itself rather
        // than from the callback.
        Datasource.DatasourceBuilder builder = Datasource.builder()
                .templateId(source.getRepId())
                .templateName(source.getName())
                .template(source.getReport())
                .fileDescription(new FileDescription(source.getFileType()))
                .design(source.getBodyWrapper().getJson())
                .inParams(new HashMap<>(source.getBodyWrapper().getParams()));

        FileType fileType = FileTypeResolver.resolve(source.getBodyWrapper().getParams());
        // This second fileDescription call replaces the one set from the wrapper's file type, so
        // the built Datasource carries the type resolved from the body parameters.
        builder.fileDescription(new FileDescription(fileType));

        return builder.build();
    }

    /**
     * Logs BUILD_DATA_SOURCE to the journal, then takes the file type from the existing file
     * description's content type, or resolves it from the in parameters when there is none. With a
     * template id set, it looks up the stored template by id and content type. A found template
     * overrides the id, name, file description, data and design on a copy made through toBuilder.
     * A missing one logs ERR_MESSAGE_1 with the id and leaves those fields as they were.
     */
    public static Datasource buildDatasourceBasedOnStoredTemplate(
            @NotNull final Datasource datasource,
            @NotNull UUID journalId,
            BiFunction<Integer, String, Optional<Template>> templateFunction) {

        JournalLogManager.addOperation(journalId, OperationType.BUILD_DATA_SOURCE);

        FileType fileType;
        if (datasource.getFileDescription() != null) {
            fileType = FileTypeResolver.valueOf(datasource.getFileDescription().getContentType());
        } else {
            fileType = FileTypeResolver.resolve(datasource.getInParams());
        }

        Datasource.DatasourceBuilder builder = datasource.toBuilder();
        if (datasource.getTemplateId() != null) {
            Optional<Template> templateDto = templateFunction.apply(
                    datasource.getTemplateId(),
                    fileType.getContentType()
            );

            if (!templateDto.isPresent()) {
                JournalLogManager.addErrorMessage(journalId, ErrorCode.ERR_MESSAGE_1, datasource.getTemplateId());
            } else {
                builder.templateId(templateDto.get().getId())
                        .templateName(templateDto.get().getName())
                        .fileDescription(templateDto.get().getFileDescription())
                        .template(templateDto.get().getData())
                        .design(templateDto.get().getDesign());
            }
        }
        return builder.build();
    }

    /**
     * Mirror of toXmlParamCell; a sub-parameter map becomes a nested Datasource through the same
     * callback.
     */
    private static Cell toCell(@NotNull XMLParamCell c, IntFunction<String> templateNameFunction) {
        Cell cell = new Cell();
        cell.setId(c.getId());
        cell.setValue(c.getValue());
        cell.setValueType(c.getValueType());
        cell.setInlineStylesheets(new ArrayList<>(c.getInlineStylesheets()));
        if (c.getSubParam() != null) {
            cell.setSubTemplate(toDatasource(c.getSubParam(), templateNameFunction));
        }
        return cell;
    }

    /**
     * Converts each cell of the row in order through toCell.
     */
    private static Row toRow(@NotNull XMLParamRow r, IntFunction<String> templateNameFunction) {
        Row row = new Row();
        List<Cell> cells = r.getCells().stream().map(c -> toCell(c, templateNameFunction)).toList();
        row.setCells(cells);
        return row;
    }

    private DatasourceUtils() {
    }
}
