/*
 * Turns an HTML fragment into a standalone XHTML string. build first requires html to be set. It
 * then strips interactive and empty elements, splits rows of vertical tables, trims image sources
 * and re-wraps the body in a fresh XHTML skeleton. Next it copies rules from each listed
 * stylesheet into inline style attributes, and finally it reserializes everything with XML syntax.
 */
package by.torretra.report.core.processing.html;

import by.torretra.report.dto.css.InlineStylesheet;

import cz.vutbr.web.css.CSSException;
import cz.vutbr.web.css.StyleSheet;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HtmlBuilder {

    private static final Logger log = LoggerFactory.getLogger(HtmlBuilder.class);

    private String html;

    private List<InlineStylesheet> inlineStylesheets;

    public HtmlBuilder html(String html) {
        this.html = html;
        return this;
    }

    public HtmlBuilder inlineStylesheets(List<InlineStylesheet> inlineStylesheets) {
        this.inlineStylesheets = inlineStylesheets;
        return this;
    }

    public String build() throws Exception {

        validate();

        String normalizedHtml = buildHtml();
        // The second pass reparses the serialized HTML and prints it in XML syntax, so void
        // elements such as br and img are closed and the output parses as XML.
        normalizedHtml = buildXhtml(normalizedHtml);

        return normalizedHtml;
    }

    private void validate() {
        Objects.requireNonNull(html, "html part is null");
    }

    String buildHtml() {
        Document document = parseDocument();

        // Stylesheets are applied to the rebuilt document in list order; with a null or empty
        // list, the cleaned HTML is returned without inline styles.
        if (inlineStylesheets != null && !inlineStylesheets.isEmpty()) {
            inlineStylesheets.forEach(
                    inlineStylesheet -> applyStyles(document, inlineStylesheet)
            );
        }

        return document.html();
    }

    private String buildXhtml(String html) {
        Document document = Jsoup.parse(html);

        Document.OutputSettings outputSettings = document.outputSettings();
        outputSettings.syntax(Document.OutputSettings.Syntax.xml);

        return document.html();
    }

    Document parseDocument() {
        Document doc = Jsoup.parse(html);

        // Element removal runs before removeEmptyLinks, so a link that held only a button or input
        // is left without text and is dropped as well.
        removeUnsuitableElements(doc);
        removeEmptyLinks(doc);
        processTables(doc);
        processImage(doc);

        // Only the cleaned body's inner HTML is carried over; the head of the input and any
        // attributes on its body element are discarded.
        return createGoodDoc(doc.body().html());
    }

    private void removeUnsuitableElements(Document doc) {
        // Убираем все кнопки из отчета
        Elements els = doc.body().getElementsByAttributeValue("type", "button");
        els.forEach(Node::remove);

        // Matching is by substring of the whole class attribute, so an element with a class such
        // as ui-menu-item is removed as well.
        els = doc.body().getElementsByAttributeValueContaining("class", "ui-menu");
        els.forEach(Node::remove);

        els = doc.body().getElementsByAttributeValueContaining("class", "ui-dialog");
        els.forEach(Node::remove);

        els = doc.body().getElementsByAttributeValueContaining("class", "ui-growl");
        els.forEach(Node::remove);

        els = doc.body().getElementsByTag("script");
        els.forEach(Node::remove);

        els = doc.body().getElementsByTag("input");
        els.forEach(Node::remove);

        els = doc.body().getElementsByTag("button");
        els.forEach(Node::remove);
    }

    private void removeEmptyLinks(Document doc) {
        doc.body().getElementsByTag("a").forEach(element -> {
            // hasText also counts descendant text, so a link wrapping only an image has no text
            // and is removed together with its image.
            if (!element.hasText()) {
                element.remove();
            }
        });
    }

    private void processTables(Document doc) {
        doc.body().getElementsByTag("table").forEach(table -> {
            String style = table.attr("style");
            // Forces zero spacing: border-spacing:0px and border-spacing: 0px; both become
            // border-spacing: 0px !important;, while other values are left as they are.
            style = style.replaceAll("border-spacing:\\s*0px;?", "border-spacing: 0px !important;");
            table.attr("style", style);

            // Если таблица вертикальная переворачиваем их в горизонтальное положение
            if (table.hasClass("rs-table-transform-vertical") || table.hasClass("chart-page")) {
                Elements rows = table.getElementsByTag("tr");
                rows.forEach(row -> {
                    Elements cells = row.getElementsByTag("td");
                    // Only rows with more than one image are split. A row with three cells and two
                    // images becomes three one-cell rows, each copying the row's attributes and
                    // classes. The new rows are appended at the end of the table, and the original
                    // row is removed.
                    if (row.getElementsByTag("img").size() > 1) {
                        cells.forEach(cell -> {
                            cell.remove();

                            Element tr = new Element("tr");
                            tr.appendChild(cell);

                            row.attributes().forEach(attr -> {
                                tr.attr(attr.getKey(), attr.getValue());
                            });

                            tr.classNames(row.classNames());
                            table.appendChild(tr);
                        });
                        row.remove();
                    }
                });
            }
        });
    }

    private void processImage(Document doc) {
        doc.body().getElementsByTag("img").forEach(img -> {
            if (img.hasAttr("src")) {
                String src = img.attr("src");
                // Every %20 is deleted rather than decoded, so a src of my%20chart.png becomes
                // mychart.png.
                img.attr("src", src.replaceAll("%20", ""));
            }
        });
    }

    private Document createGoodDoc(String bodyHtml) {
        String html =
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"en\">\n"
                + "</html>\n";
        String meta = "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">\n";

        // Создаем пустой документ
        Document goodDoc = Jsoup.parse(html);
        // The fixed XHTML doctype and namespace, the title and the UTF-8 meta tag form the
        // skeleton that the cleaned body is appended into.
        goodDoc.title("Html Report Part");
        // Добавляем метатеги
        goodDoc.head().append(meta);
        // Добавляем собранный html в документ
        goodDoc.body().append(bodyHtml);

        return goodDoc;
    }

    public void applyStyles(@NotNull Document document, InlineStylesheet stylesheet) {
        if (stylesheet == null) {
            return;
        }

        // If the stylesheet cannot be read or parsed, the error is logged and styleSheet stays
        // null, so the loop below changes no element.
        StyleSheet styleSheet = null;
        try {
            styleSheet = StyleSheetFactory.parse(stylesheet);
        } catch (IOException e) {
            log.error("Stylesheet " + stylesheet.getValue() + " not found");
        } catch (CSSException e) {
            log.error("Stylesheet " + stylesheet.getValue() + " is incorrect");
        }

        StyleSheet finalStyleSheet = styleSheet;
        document.body().getElementsByAttributeValueContaining("class", stylesheet.getPrefix()).forEach(element -> {
            // Only class tokens that contain the prefix are kept, each turned into a class
            // selector: with prefix x- and class x-bold other, the list is [.x-bold].
            List<String> cssClasses = Arrays.stream(element.attr("class").split(" +"))
                    .filter(s -> s.contains(stylesheet.getPrefix()))
                    .map(s -> "." + s)
                    .toList();

            if (finalStyleSheet != null) {
                String style = StyleSheetFactory.getStyleByClassSelector(finalStyleSheet, cssClasses);
                String elementStyle = element.attr("style");

                // "color: red" and "text-align: center;" give "color: red;text-align: center;".
                String newStyle = elementStyle.isBlank() || elementStyle.trim().endsWith(";")
                        ? elementStyle + style : elementStyle + ";" + style;
                element.attr("style", newStyle);
            }
        });
    }
}
