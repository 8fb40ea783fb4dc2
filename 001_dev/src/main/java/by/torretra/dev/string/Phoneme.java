package by.torretra.dev.string;

import org.apache.logging.log4j.util.Strings;

/**
 * Упрощённое фонетическое представление строки. Возможна неверная работа с "не русскими" строками.
 *
 */
public class Phoneme {
    /**
     * Приводит строку к верхнему регистру, заменяет гласные и часть согласных по таблице,
     * удаляет пробелы, Ъ и Ь и схлопывает подряд идущие одинаковые буквы.
     *
     * @param str исходная строка.
     * @return финальная строка, или пустая строка для пустого ввода.
     */
    public static String convert2Phoneme(String str) {
        StringBuilder phoneme = new StringBuilder();

        if (Strings.isNotBlank(str)) {
            str = str.trim().toUpperCase();
            String letters = "ЭЁЙЫЕЯОЮВЩСБ";
            String replacements = "ИИИИИИАУФШЗП";
            for (int i = 0; i < letters.length(); i++) {
                // No letter of replacements appears in letters, so the replacements do not chain. For
                // example, "ВАСЯ" becomes "ФАЗИ".
                str = str.replace(letters.charAt(i), replacements.charAt(i));
            }
            str = str.replace(" ", "").replace("Ъ", "").replace("Ь", "");
            char sim = str.charAt(0);
            phoneme.append(sim);
            // Only adjacent repeats collapse, so "АННА" gives "АНА". Spaces, Ъ and Ь are removed
            // first, so equal letters on either side of them merge.
            for (int i = 1; i < str.length(); i++) {
                if (sim != str.charAt(i)) {
                    sim = str.charAt(i);
                    phoneme.append(sim);
                }
            }
        }

        return phoneme.toString();
    }
}
