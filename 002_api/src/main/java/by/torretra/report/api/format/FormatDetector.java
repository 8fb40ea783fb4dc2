/*
 * Splits a placeholder string into plain-text pieces and markup fragments that run from a
 * `<format` start tag to the next `</format>` end tag, then turns each piece into a Format. Markup
 * is unmarshalled by JAXB over a StAX reader with DTD and external entities switched off. Plain
 * text becomes a Format that holds only that text. The placeholder is fixed by the
 * Lombok-generated constructor and is re-parsed on every call.
 */
package by.torretra.report.api.format;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RequiredArgsConstructor
public class FormatDetector {

    private static final Logger log = LoggerFactory.getLogger(FormatDetector.class);

    /**
     * The start tag is matched without its closing bracket so that attributes may follow the
     * element name; the end tag includes it.
     */
    public static final String START_TAG_NAME = String.format("<%s", "format");
    public static final String END_TAG_NAME = String.format("</%s>", "format");

    private final String placeholder;

    /**
     * Builds Formats in fragment order. A markup fragment that fails to unmarshal is logged and
     * dropped, so this list can be shorter than obtainTextFragments().
     */
    public List<Format> obtainFormattedTexts() {
        final List<Format> formats = new ArrayList<>();
        obtainTextFragments(this.placeholder).forEach(s -> {
            if (checkIfPlaceholderContainsFormattedText(s)) {
                unmarshall(s).ifPresent(formats::add);
            } else {
                final Format format = new Format();
                format.setText(s);
                formats.add(format);
            }
        });
        return formats;
    }

    public List<String> obtainTextFragments() {
        return obtainTextFragments(this.placeholder);
    }

    /**
     * Cuts at the first start tag and the first end tag, keeps the leading text only if it is not
     * blank, and recurses on the rest. Example: "Sum: <format bold="true">42</format> rub" gives
     * "Sum: ", the tagged part, then " rub"; whitespace-only pieces are dropped.
     */
    private List<String> obtainTextFragments(@NotNull final String text) {
        final FormatDetector detector = new FormatDetector(text);
        // Text lacking either tag is returned whole, which also ends the recursion.
        if (!detector.checkIfPlaceholderContainsFormattedText()) {
            return Collections.singletonList(text);
        }
        final List<String> lst = new ArrayList<>();
        final String textBefore = text.substring(0, text.indexOf(START_TAG_NAME));
        final String formattedText = text.substring(text.indexOf(START_TAG_NAME),
                text.indexOf(END_TAG_NAME) + END_TAG_NAME.length());
        final String textAfter = text.substring(text.indexOf(END_TAG_NAME) + END_TAG_NAME.length());
        if (StringUtils.isNotBlank(textBefore)) {
            lst.add(textBefore);
        }
        lst.add(formattedText);
        if (StringUtils.isNotBlank(textAfter)) {
            lst.addAll(obtainTextFragments(textAfter));
        }
        return lst;
    }

    public boolean checkIfPlaceholderContainsFormattedText() {
        return checkIfPlaceholderContainsFormattedText(this.placeholder);
    }

    /**
     * Only checks that both substrings occur somewhere; their order is not checked.
     */
    private boolean checkIfPlaceholderContainsFormattedText(@NotNull final String text) {
        return text.contains(START_TAG_NAME) && text.contains(END_TAG_NAME);
    }

    public Optional<Format> unmarshall(@NotNull final String text) {
        try {
            final Unmarshaller unmarshaller = this.createUnmarshaller();
            // DTD и внешние сущности отключены
            final XMLInputFactory factory = XMLInputFactory.newFactory();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            final XMLStreamReader reader = factory.createXMLStreamReader(
                    new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8.name());
            final Format format = (Format) unmarshaller.unmarshal(reader);
            return Optional.of(format);
        } catch (final JAXBException | XMLStreamException ex) {
            log.error(ex.getMessage(), ex);
            return Optional.empty();
        }
    }

    /**
     * Creates a new JAXB context on every call; it is protected so a subclass can supply its own
     * unmarshaller.
     */
    protected Unmarshaller createUnmarshaller() throws JAXBException {
        final JAXBContext context = JAXBContext.newInstance(Format.class);
        return context.createUnmarshaller();
    }
}
