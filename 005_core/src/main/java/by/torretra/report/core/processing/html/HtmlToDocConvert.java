/*
 * Converts an XHTML string into a new POI XWPFDocument. It imports the string into a freshly
 * created docx4j package, serializes that package and reads the bytes back with POI. It returns an
 * empty Optional when serialization yields no bytes, when POI cannot read them or when
 * InvalidFormatException is raised; the other declared exceptions propagate to the caller.
 */
package by.torretra.report.core.processing.html;

import by.torretra.report.core.utils.CoreUtils;

import jakarta.xml.bind.JAXBException;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Optional;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.docx4j.convert.in.xhtml.XHTMLImporterImpl;
import org.docx4j.openpackaging.exceptions.Docx4JException;
import org.docx4j.openpackaging.exceptions.InvalidFormatException;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.NumberingDefinitionsPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HtmlToDocConvert {

    private static final Logger log = LoggerFactory.getLogger(HtmlToDocConvert.class);


    public static Optional<XWPFDocument> convert(String html) throws FileNotFoundException, JAXBException, Docx4JException {
        try {
            WordprocessingMLPackage wordMLPackage = WordprocessingMLPackage.createPackage();

            NumberingDefinitionsPart ndp = new NumberingDefinitionsPart();
            wordMLPackage.getMainDocumentPart().addTargetPart(ndp);
            // The package gets the default numbering definitions, which imported lists can refer
            // to.
            ndp.unmarshalDefaultNumbering();

            XHTMLImporterImpl xHTMLImporter = new XHTMLImporterImpl(wordMLPackage);
            // Imported links take the Hyperlink character style.
            xHTMLImporter.setHyperlinkStyle("Hyperlink");
            List<Object> lst = xHTMLImporter.convert(html, null);
            // The converted objects become the content of the main document part.
            wordMLPackage.getMainDocumentPart().getContent().addAll(lst);

            byte[] buf = CoreUtils.toByteArray(wordMLPackage);
            if (buf != null) {
                try (ByteArrayInputStream is = new ByteArrayInputStream(buf)) {
                    return Optional.of(new XWPFDocument(is));
                } catch (IOException e) {
                    log.error(e.getLocalizedMessage(), e);
                }
            }

        } catch (InvalidFormatException e) {
            log.error(e.getLocalizedMessage(), e);
        }
        return Optional.empty();
    }
}
