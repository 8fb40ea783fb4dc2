/*
 * Loads one of the bundled CSS resources, chosen by InlineStylesheet. It then extracts the
 * declarations of rules whose final selector consists only of given classes, so they can be
 * inlined into elements.
 */
package by.torretra.report.core.processing.html;

import by.torretra.report.core.utils.file.FileUtils;
import by.torretra.report.dto.css.InlineStylesheet;

import cz.vutbr.web.css.CSSException;
import cz.vutbr.web.css.CSSFactory;
import cz.vutbr.web.css.CombinedSelector;
import cz.vutbr.web.css.RuleBlock;
import cz.vutbr.web.css.Selector;
import cz.vutbr.web.css.StyleSheet;
import cz.vutbr.web.csskit.RuleSetImpl;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

public class StyleSheetFactory {

    private static final String DEFAULT_PATH = "css/default.css";

    public static StyleSheet parse(InlineStylesheet inlineStylesheet) throws IOException, CSSException {
        byte[] bytes = FileUtils.readResourceFileAsBytes(resolvePath(inlineStylesheet));
        String cssContent = new String(bytes, StandardCharsets.UTF_8);

        // parseString needs a base URL to resolve relative references; the CSS itself is decoded
        // from the resource bytes as UTF-8.
        return CSSFactory.parseString(cssContent, new URL("http://base.url"));
    }

    public static String getStyleByClassSelector(StyleSheet styleSheet, List<String> cssClasses) {
        StringBuilder sb = new StringBuilder();

        for (RuleBlock<?> ruleBlock : styleSheet) {
            if (ruleBlock instanceof RuleSetImpl ruleSet) {
                for (CombinedSelector combinedSelector : ruleSet.getSelectors()) {
                    // Only the last simple selector counts, so for .a .b only .b is compared and
                    // the ancestor part is ignored.
                    Selector lastSelector = combinedSelector.getLastSelector();
                    if (lastSelector != null) {
                        // Element names are dropped, while class, pseudo-class and attribute parts
                        // remain, so p.x-bold keeps only .x-bold.
                        List<Selector.SelectorPart> selectorParts = lastSelector.stream()
                                .filter(selectorPart -> selectorPart.toString().startsWith(".")
                                    || selectorPart.toString().startsWith(":")
                                    || selectorPart.toString().startsWith("::")
                                    || selectorPart.toString().startsWith("["))
                                .toList();

                        // A rule matches when each kept part is among cssClasses. Since cssClasses
                        // holds only class selectors, any pseudo or attribute part prevents a
                        // match, and a selector with no kept part, like a bare p, never matches.
                        boolean appropriate = !selectorParts.isEmpty() && selectorParts.stream()
                                .allMatch(selectorPart -> cssClasses.contains(selectorPart.toString()));

                        if (appropriate) {
                            // The declarations are appended once for every matching selector, with
                            // newlines removed; a rule listing two matching selectors contributes
                            // its declarations twice.
                            String ruleText = ruleSet.stream()
                                    .map(term -> term.toString().replace("\n", ""))
                                    .collect(Collectors.joining());
                            sb.append(ruleText);
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    private static String resolvePath(InlineStylesheet inlineStylesheet) {
        if (inlineStylesheet == null) {
            return DEFAULT_PATH;
        }

        // Null and unlisted constants fall back to css/default.css.
        return switch (inlineStylesheet) {
            case QUILL_1_3_5 -> "css/quill/quill.snow-1.3.5.css";
            case QUILL_1_3_6 -> "css/quill/quill.snow-1.3.6.css";
            case QUILL_1_3_7 -> "css/quill/quill.snow-1.3.7.css";
            default -> DEFAULT_PATH;
        };
    }

    private StyleSheetFactory() {
    }
}
