package by.torretra.report.api.format;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Построитель форматирования плейсхолдеров в отчетах по таким
 * параметрам, как {@link #text(String)}, {@link #fontFamily(String)},
 * {@link #fontSize(int)}, {@link #color(String)}, {@link #bold(boolean)},
 * {@link #italic(boolean)}, {@link #underline(boolean)}, {@link #strike(boolean)}.
 * <p>
 * Для переопределения представления значений форматирования можно унаследоваться от
 * данного билдера и вызвать родительский метод, после чего изменить форматирование в
 * переданном параметре.
 * <p>
 * Make format metadata XML string from parameters:
 * <p>
 * &lt;format fontFamily="Open Sans" fontSize="11" bold="true" italic="false" underline="true" color="FFC000"&gt;
 * value
 * &lt;/format&gt;
 */
public class FormatBuilder {

    private static final Logger log = LoggerFactory.getLogger(FormatBuilder.class);

    /**
     * Every setter changes this one Format in place, so reusing a builder carries earlier settings
     * into later builds.
     */
    private final Format format;

    public FormatBuilder() {
        this.format = new Format();
    }

    /**
     * An actual value.
     *
     * @param text the value to be formatted
     * @return the current builder instance
     */
    public FormatBuilder text(final String text) {
        // Only the text is checked by build; null or blank text here makes build return an empty
        // string.
        this.format.setText(text);
        return this;
    }

    /**
     * @param fontFamily the name of the font family
     * @return the current builder instance
     */
    public FormatBuilder fontFamily(final String fontFamily) {
        this.format.setFontFamily(fontFamily);
        return this;
    }

    /**
     * @param fontSize the size of the font
     * @return the current builder instance
     */
    public FormatBuilder fontSize(final int fontSize) {
        this.format.setFontSize(fontSize);
        return this;
    }

    /**
     * @param color the color to use for HEX presentation without prefix #, i.e., FFFFFF
     * @return the current builder instance
     */
    public FormatBuilder color(final String color) {
        this.format.setColor(color);
        return this;
    }

    /**
     * @param bold whether to use the bold style
     * @return the current builder instance
     */
    public FormatBuilder bold(final boolean bold) {
        this.format.setBold(bold);
        return this;
    }

    /**
     * @param italic whether to use the italic style
     * @return the current builder instance
     */
    public FormatBuilder italic(final boolean italic) {
        this.format.setItalic(italic);
        return this;
    }

    /**
     * @param underline whether to use the underline style
     * @return the current builder instance
     */
    public FormatBuilder underline(final boolean underline) {
        this.format.setUnderline(underline);
        return this;
    }

    /**
     * @param strike whether to use the strike style
     * @return the current builder instance
     */
    public FormatBuilder strike(final boolean strike) {
        this.format.setStrike(strike);
        return this;
    }

    /**
     * Blank text yields an empty string, so an empty format element is never produced. If
     * marshalling fails, the plain text is returned without formatting.
     */
    public String build() {
        if (StringUtils.isBlank(this.format.getText())) {
            log.warn("Не задан текст для форматирования");
            log.warn(this.format.toString());
            return "";
        }
        try {
            final Marshaller marshaller = this.createMarshaller();
            final StringWriter writer = new StringWriter();
            marshaller.marshal(format, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            log.error(ex.getMessage(), ex);
            return this.format.getText();
        }
    }

    /**
     * Protected so subclasses can change marshalling. A new JAXB context is created on every
     * build.
     */
    protected Marshaller createMarshaller() throws JAXBException {
        final JAXBContext context = JAXBContext.newInstance(Format.class);
        final Marshaller marshaller = context.createMarshaller();
        // Single-line output keeps the fragment from adding line breaks inside the placeholder.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
        marshaller.setProperty(Marshaller.JAXB_ENCODING, StandardCharsets.UTF_8.toString());
        // Fragment mode omits the XML declaration, so the result can be embedded directly into
        // report text.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
        return marshaller;
    }

    /**
     * @see #format
     */
    Format getFormat() {
        return this.format;
    }
}
