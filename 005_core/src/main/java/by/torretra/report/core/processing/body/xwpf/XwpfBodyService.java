package by.torretra.report.core.processing.body.xwpf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.RunningTitle;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.body.BodyService;
import by.torretra.report.core.processing.placeholder.finder.PlaceholderFinder;
import by.torretra.report.core.processing.placeholder.finder.TablePlaceholderFinder;
import by.torretra.report.core.processing.placeholder.finder.TextPlaceholderFinder;
import by.torretra.report.core.xwpf.XWPFCustomDocument;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс предоставляет методы для поиска всех найденных текстовых плейсхолдеров и таблиц.
 * в документе PoiWord.
 * Поиск Placeholder осуществляется в параграфах основого body, колонтитула, заголовка и во вложенных таблицах.
 */

public class XwpfBodyService extends BodyService<XWPFDocument, XWPFTable> {

    private static final Logger log = LoggerFactory.getLogger(XwpfBodyService.class);

    public XwpfBodyService(XWPFDocument document) {
        super(document);
    }

    public XwpfBodyService(byte[] docx) throws IOException {
        super(new XWPFCustomDocument(new ByteArrayInputStream(docx)));
    }

    /**
     * Главный мотод поиска плейсхолдеров из документа. Метод ищет только плейсхолдеры из обычных параграфов
     *
     * @return Список найденных плейсхолдеров.
     */
    @NotNull
    @Override
    protected List<Placeholder> findPlaceholders() {
        // Only top-level paragraphs are searched; text inside tables is not.
        return findNestedPlaceholders(new TextPlaceholderFinder(), document.getParagraphs());
    }

    /**
     * Главный мотод поиска таблиц из документа
     *
     * @return Список найденных таблиц.
     */
    @NotNull
    @Override
    protected List<Table> findTables() {
        // Nested tables come through findBodyTables, so each becomes its own Table.
        return convert2Table(findBodyTables());
    }

    /**
     * Находит все таблицы в Body. Метод использует рекурсию для поиска всех вложенных таблиц
     */
    @Override
    public List<XWPFTable> findBodyTables() {
        return findNestedXWPFTables(document.getTables());
    }

    /**
     * Находит вложенные таблицы для {@link XWPFHeader}
     */
    @Override
    public List<XWPFTable> findHeaderTables() {
        List<XWPFTable> lst = new ArrayList<>();
        document.getHeaderList().forEach(xwpfHeader -> {
            // Tables from every header, nested ones included, go into one list in header order.
            lst.addAll(findNestedXWPFTables(xwpfHeader.getTables()));
        });
        return lst;
    }

    /**
     * Находит вложенные таблицы для {@link XWPFFooter}
     */
    @Override
    public List<XWPFTable> findFooterTables() {
        List<XWPFTable> lst = new ArrayList<>();
        document.getFooterList().forEach(xwpfFooter -> {
            lst.addAll(findNestedXWPFTables(xwpfFooter.getTables()));
        });
        return lst;
    }

    /**
     * Находит и возвращает все вложенные таблицы. Метод находит все таблицы, которые предоставляет
     * класс {@link XWPFTable}. Под капотом он использует рекурсию.
     *
     * @param docTableList список таблиц предоставляемых классом доступа к документу POI.
     * @return Список таблиц XWPF. вложенные таблицы не теряются и добавлены в корневой список.
     */
    private List<XWPFTable> findNestedXWPFTables(@NotNull List<XWPFTable> docTableList) {
        // Starts with the given tables, then appends nested ones cell by cell. Example: tables A
        // and B, with A holding A1 which holds A2, give [A, B, A1, A2].
        List<XWPFTable> xwpfTables = new ArrayList<>(docTableList);
        for (XWPFTable table : docTableList) {
            for (XWPFTableRow row : table.getRows()) {
                for (XWPFTableCell cell : row.getTableCells()) {
                    // Recursion ends at cells that hold no tables.
                    xwpfTables.addAll(findNestedXWPFTables(cell.getTables()));
                }
            }
        }
        return xwpfTables;
    }

    /**
     * Находит все колонтитулы и возвращает встроенные в них плейсхолдеры в виде модели {@link RunningTitle}.
     * Метод позволяет искать Placеholder- ы РОВНО на один уровень вложенности.
     * Т.е. если плейсхолеры находятся в {@link XWPFParagraph}  вложенного {@link XWPFTable}, то они не попадут в результирующий список.
     */
    @NotNull
    @Override
    protected RunningTitle findHeader() {
        RunningTitle header = new RunningTitle();
        document.getHeaderList().forEach(xwpfHeader -> {
            header.getTexts().addAll(
                    findNestedPlaceholders(new TextPlaceholderFinder(), xwpfHeader.getParagraphs()));
        });
        // Nested tables are still collected here, together with their table placeholders.
        header.getTables().addAll(convert2Table(findHeaderTables()));
        return header;
    }

    /**
     * Находит все колонтитулы и возвращает все встроенные в них плейсхолдеры в виде модели {@link RunningTitle}.
     * Метод позволяет искать Placеholder- ы РОВНО на один уровень вложенности.
     * Т.е. если плейсхолеры находятся в {@link XWPFParagraph}  вложенного {@link XWPFTable}, то они не попадут в результирующий список.
     */

    @NotNull
    @Override
    protected RunningTitle findFooter() {
        RunningTitle footer = new RunningTitle();
        document.getFooterList().forEach(xwpfFooter -> {
            footer.getTexts().addAll(
                    findNestedPlaceholders(new TextPlaceholderFinder(), xwpfFooter.getParagraphs()));
        });
        footer.getTables().addAll(convert2Table(findFooterTables()));
        return footer;
    }

    /**
     * Находит и возвращает все Placeholder для каждого {@link XWPFParagraph} из коллекции.
     * Не используется форматирование.
     * To do Подумать над Use-case ами, когда возможно извлечение информации о типе Placeholder из строки форматирования.
     *
     * @param finder     -Тип Placeholder-а, который требуется извлечь из документа.
     * @param paragraphs - Список параграфов, в которых требуется произвести поиск.
     * @return Колекция плейсхолдеров
     */
    private List<Placeholder> findNestedPlaceholders(@NotNull PlaceholderFinder finder,
                                                     @NotNull List<XWPFParagraph> paragraphs) {
        List<Placeholder> lst = new ArrayList<>();
        paragraphs.forEach(xwpfParagraph -> {
            List<XWPFRun> runs = xwpfParagraph.getRuns();
            StringBuilder bb = new StringBuilder();
            // Runs are joined before searching, so a placeholder Word split across runs is still
            // found. Each paragraph is searched alone, so one spanning paragraphs is not. Only the
            // first text of a run is read, and a missing text counts as empty.
            for (XWPFRun r : runs) {
                //todo найти способ сохранить <br>
                bb.append(Objects.toString(r.getText(0), ""));
            }
            String runText = bb.toString();
            lst.addAll(
                    finder.findAll(runText).stream()
                            .map(Placeholder::new).toList());
        });
        return lst;
    }

    /**
     * Метод переводит таблицы предоставляемые классом {@link XWPFTable} во внутрении модели
     * {@link Table} для дишнейшей обработки
     */
    private List<Table> convert2Table(List<XWPFTable> tableList) {
        List<Table> tables = new ArrayList<>();
        for (XWPFTable tbl : tableList) {
            // Null when no row has the #{body} marker in its first cell.
            Integer firstBodyRow = findFirstBodyRow(tbl);
            String tableName = "";
            List<Row> rows = new ArrayList<>();
            for (int i = 0; i < tbl.getRows().size(); i++) {
                XWPFTableRow row = tbl.getRows().get(i);
                List<Cell> cells = new ArrayList<>();
                for (XWPFTableCell cell : row.getTableCells()) {
                    List<Placeholder> placeholders = new ArrayList<>();
                    List<Placeholder> allPlaceholders = findNestedPlaceholders(new TablePlaceholderFinder(),
                            cell.getParagraphs());
                    for (Placeholder placeholder : allPlaceholders) {
                        String placeholderFullName = placeholder.getName();
                        // Without a marker, the first row holding a table placeholder starts the
                        // body. Rows before it hold none and are not kept, so every kept row is
                        // body.
                        if (firstBodyRow == null) {
                            firstBodyRow = i;
                        }
                        if (tableName.isEmpty()) {
                            // The name comes from the first placeholder only; later ones with
                            // another prefix still go into this table.
                            tableName = placeholderFullName.substring(0, placeholderFullName.indexOf("."));
                        }
                        Placeholder newPlaceholder = new Placeholder();
                        // Example: orders.price gives price. orders. gives an empty name and is
                        // skipped, though it has already set the table name and body start.
                        String placeholderName = placeholderFullName.substring(placeholderFullName.indexOf(".") + 1);
                        if (!placeholderName.isEmpty()) {
                            newPlaceholder.setName(placeholderName);
                            placeholders.add(newPlaceholder);
                        }
                    }
                    if(!placeholders.isEmpty()) {
                        cells.add(new Cell(placeholders));
                    }
                }
                // A non-empty row means a placeholder was seen, so firstBodyRow is already set
                // when unboxed below.
                if (!cells.isEmpty()) {
                    Row r = new Row(cells);
                    r.setBodyPart(i >= firstBodyRow);
                    rows.add(r);
                }
            }

            // Tables with no table placeholder are dropped.
            if (!tableName.isEmpty()) {
                Table table = new Table();
                table.setTableName(tableName);
                table.getRows().addAll(rows);
                // A row index within this table, counted from 0. The first header row is not set
                // here.
                table.setFirstBodyRow(firstBodyRow);
                tables.add(table);
            }
        }
        return tables;
    }

    /**
     * Вернет номер первой строки тела таблицы. Т.е. после шапки
     *
     * @param table модель таблицы, которую нужно исследовать
     * @return Номер первой строки тела
     */
    private Integer findFirstBodyRow(XWPFTable table) {
        for (int i = 0; i < table.getRows().size(); i++) {
            XWPFTableRow row = table.getRows().get(i);
            // Only the first cell of each row is checked for the marker.
            XWPFTableCell cell = row.getTableCells().get(0);
            for (XWPFParagraph p : cell.getParagraphs()) {
                if (p.getText().contains(String.format("#{%s}", "body"))) {
                    return i;
                }
            }
        }
        return null;
    }
}
