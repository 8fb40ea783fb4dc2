/*
 * Renders a Word document read from a stream as HTML through docx4j. The package is loaded, its
 * fields are refreshed, and the HTML export runs with a style handler that returns no style
 * element for the generated style definitions.
 */
package by.torretra.report.designer.converter;

import java.io.InputStream;
import java.io.OutputStream;

import org.docx4j.Docx4J;
import org.docx4j.Docx4jProperties;
import org.docx4j.convert.out.ConversionHTMLStyleElementHandler;
import org.docx4j.convert.out.HTMLSettings;
import org.docx4j.model.fields.FieldUpdater;
import org.docx4j.openpackaging.exceptions.Docx4JException;
import org.docx4j.openpackaging.packages.OpcPackage;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Docx4JConverter {

    static {
        // Runs once, when the class loads and before any conversion. Docx4jProperties is static,
        // so the setting applies across the process, not only to this converter.
        Docx4jProperties.setProperty(
                "docx4j.Convert.Out.HTML.OutputMethodXML", false);
    }

    /**
     * Neither stream is closed here, so the caller owns both.
     */
    public void docx2html(@NotNull final InputStream is, final OutputStream os) throws Docx4JException {
        final WordprocessingMLPackage pkg = WordprocessingMLPackage.load(is);

        final FieldUpdater updater = new FieldUpdater(pkg);
        updater.update(true);

        final HTMLSettings htmlSettings = Docx4J.createHTMLSettings();
        htmlSettings.setOpcPackage(pkg);
        htmlSettings.setStyleElementHandler(new ConversionHTMLStyleElementHandler() {
            public Element createStyleElement(OpcPackage opcPackage, Document document, String styleDefinition) {
                return null;
            }
        });
        Docx4J.toHTML(htmlSettings, os, Docx4J.FLAG_EXPORT_PREFER_XSL);
    }
}
