/*
 * Recursive matching shared by the placeholder finders. Each subclass supplies a pattern whose
 * group 1 is the whole placeholder and whose group 2 is the part returned.
 */
package by.torretra.report.core.processing.placeholder.finder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public abstract class BasePlaceholderFinder implements PlaceholderFinder {

    /**
     * A name needs at least two characters, starting with a letter and ending with a letter or
     * digit. So #{a} is never matched, and a dot can never appear in a name.
     */
    protected static final String NAME =
            //Start with strong Latin or Cyrillic symbol
            "([a-zA-Zа-яёА-ЯЁ]+" +
                    //Middle is any numbers, letters, white space and symbols ()[]<>"'_-
                    "[ 0-9a-zA-Zа-яёА-ЯЁ()\\[\\]<>\"'_-]*" +
                    //End with strong Latin or Cyrillic symbol or number
                    "[0-9a-zA-Zа-яёА-ЯЁ]+" +
            ")";

    protected List<String> findAll(Pattern pattern, String stringOfPlaceholders) throws IndexOutOfBoundsException {

        if (StringUtils.isBlank(stringOfPlaceholders)) {
            return new ArrayList<>();
        }

        Matcher matcher = pattern.matcher(stringOfPlaceholders);

        List<String> placeholders = new ArrayList<>();

        if (matcher.find()) {

            String placeholder = matcher.group(1);
            // Only the text after the matched placeholder is searched next. For "x #{Имя} y #{b2}"
            // the result is [Имя, b2]. Blank or null input gives an empty list.
            int endIdx = stringOfPlaceholders.indexOf(placeholder) + placeholder.length();

            placeholders.add(matcher.group(2));

            placeholders.addAll(findAll(pattern, stringOfPlaceholders.substring(endIdx)));
        }

        return placeholders;
    }

}
