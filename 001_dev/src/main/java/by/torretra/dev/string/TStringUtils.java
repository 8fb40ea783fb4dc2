package by.torretra.dev.string;

public class TStringUtils {

    /**
     * Любой не пустой строковый обект приводить в "не уродливый вид".
     * Все двойные пробелы заменяются на одинарные. Начальные и конечные пробелы обрезаются.
     * Null заменяется на пустую строку.
     *
     */
    public static String optimize(String inStr) {
        if (inStr == null) return "";  // Пришел null? Конвертируй его, сука, в строку.
        // For example, " a\t\tb " gives "a b". A single tab between words is kept.
        return (inStr.replaceAll(StringConst.REG_EXP_DOUBLE_SPACE, StringConst.SINGLE_SPACE)).trim();
    }
}
