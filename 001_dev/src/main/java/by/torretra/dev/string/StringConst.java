package by.torretra.dev.string;

/**
 * Набор полезных констант для работы со строками.
 */
public class StringConst {
    public static final String SINGLE_SPACE = " ";
    /**
     * Matches any run of two or more whitespace characters, tabs and newlines included.
     */
    public static final String REG_EXP_DOUBLE_SPACE = "\\s{2,}";
}
