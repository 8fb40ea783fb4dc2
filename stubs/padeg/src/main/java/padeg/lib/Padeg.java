/*
 * Stand-in for the unavailable third-party "padeg" Russian declension library, written from its
 * callers (DeclinationFunc and FioDeclinationFunc in 005_core). It declines by rule, from word
 * endings only: common masculine/feminine noun paradigms, adjectives, surnames, first names and
 * patronymics. Anything it does not recognise (words in -о, -е, -и, -у, non-Cyrillic words, ...)
 * is returned unchanged. Cases: 1 nominative, 2 genitive, 3 dative, 4 accusative, 5 instrumental,
 * 6 prepositional.
 */
package padeg.lib;

import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Padeg {

    private static final Pattern WORD =
            Pattern.compile("(\\P{L}*)([а-яёА-ЯЁ]+(?:-[а-яёА-ЯЁ]+)*)(\\P{L}*)");
    private static final String VOWELS = "аеёиоуыэюя";
    /** After these letters "ы" is written "и". */
    private static final String VELAR_HUSHING = "гкхжшщч";
    /** After these letters an unstressed "о" of an ending is written "е". */
    private static final String HUSHING = "жшщчц";

    private enum Role { SURNAME, NAME, PATRONYMIC, COMMON }

    private Padeg() {
    }

    /** Declines one word of a job title (a noun taken as a person, or an adjective). */
    public static String getAppointmentPadeg(String word, int padeg) {
        return apply(word, padeg, w -> w.length() < 3 ? w : decline(w, padeg, Role.COMMON, true));
    }

    /** Returns 1 for a male patronymic, 0 for a female one and -1 if it is neither. */
    public static int getSex(String patronymic) {
        String p = patronymic == null ? "" : patronymic.trim().toLowerCase();
        if (p.endsWith("ич") || p.endsWith("оглы") || p.endsWith("улы"))
            return 1;
        if (p.endsWith("на") || p.endsWith("кызы") || p.endsWith("гызы"))
            return 0;
        return -1;
    }

    /** Declines "Surname Name Patronymic" (fewer parts allowed; further words are kept as they are). */
    public static String getFIOPadegFS(String fio, boolean male, int padeg) {
        if (fio == null || padeg < 2 || padeg > 6)
            return fio;
        String[] parts = fio.split(" ", -1);
        int n = 0;
        for (int i = 0; i < parts.length && n < 3; i++) {
            if (parts[i].isEmpty())
                continue;
            Role role = Role.values()[n++];
            parts[i] = apply(parts[i], padeg, w -> decline(w, padeg, role, male));
        }
        return String.join(" ", parts);
    }

    /** Declines each hyphen-joined Cyrillic part of a word, keeping surrounding punctuation and case. */
    private static String apply(String word, int padeg, UnaryOperator<String> decliner) {
        if (word == null || padeg < 2 || padeg > 6)
            return word;
        Matcher m = WORD.matcher(word);
        if (!m.matches())
            return word;
        StringBuilder sb = new StringBuilder(m.group(1));
        String[] parts = m.group(2).split("-");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                sb.append('-');
            String orig = parts[i];
            String res = decliner.apply(orig.toLowerCase());
            int k = 0;
            while (k < orig.length() && k < res.length()
                    && Character.toLowerCase(orig.charAt(k)) == res.charAt(k))
                k++;
            boolean upper = orig.length() > 1 && orig.equals(orig.toUpperCase());
            sb.append(orig, 0, k).append(upper ? res.substring(k).toUpperCase() : res.substring(k));
        }
        return sb.append(m.group(3)).toString();
    }

    /** Declines a lower-case Cyrillic word; c is 2..6. */
    private static String decline(String w, int c, Role role, boolean male) {
        int len = w.length();
        if (len < 2 || w.chars().noneMatch(ch -> VOWELS.indexOf(ch) >= 0))
            return w;
        char last = w.charAt(len - 1);
        char pre = w.charAt(len - 2);
        char pre2 = len > 2 ? w.charAt(len - 3) : ' ';
        boolean adjective = role == Role.COMMON || role == Role.SURNAME;
        boolean masc = role == Role.COMMON || male;
        boolean fem = role == Role.COMMON || !male;
        if (adjective && masc && (w.endsWith("ый") || w.endsWith("ой")))
            return end(w, 2, c, "ого", "ому", "ого", VELAR_HUSHING.indexOf(pre2) >= 0 ? "им" : "ым", "ом");
        if (adjective && masc && w.endsWith("ий") && "гкх".indexOf(pre2) >= 0)
            return end(w, 2, c, "ого", "ому", "ого", "им", "ом");
        if (adjective && masc && w.endsWith("ий") && "жшщч".indexOf(pre2) >= 0)
            return end(w, 2, c, "его", "ему", "его", "им", "ем");
        if (adjective && fem && w.endsWith("ая"))
            return "жшщч".indexOf(pre2) >= 0 ? end(w, 2, c, "ей", "ей", "ую", "ей", "ей")
                    : end(w, 2, c, "ой", "ой", "ую", "ой", "ой");
        if (adjective && fem && w.endsWith("яя"))
            return end(w, 2, c, "ей", "ей", "юю", "ей", "ей");
        if (role == Role.SURNAME) {
            if (w.endsWith("их") || w.endsWith("ых"))
                return w;
            if (male && w.matches(".+(ов|ев|ёв|ин|ын)"))
                return end(w, 0, c, "а", "у", "а", "ым", "е");
            if (!male && w.matches(".+(ова|ева|ёва|ина|ына)"))
                return end(w, 1, c, "ой", "ой", "у", "ой", "ой");
        }
        boolean consonant = VOWELS.indexOf(last) < 0;
        if (!male && role != Role.COMMON && consonant)
            return role == Role.NAME && last == 'ь' ? end(w, 1, c, "и", "и", "ь", "ью", "и") : w;
        if (w.endsWith("ия"))
            return end(w, 1, c, "и", "и", "ю", "ей", "и");
        if (last == 'а')
            return end(w, 1, c, VELAR_HUSHING.indexOf(pre) >= 0 ? "и" : "ы", "е", "у",
                    HUSHING.indexOf(pre) >= 0 ? "ей" : "ой", "е");
        if (last == 'я')
            return end(w, 1, c, "и", "е", "ю", "ей", "е");
        if (last == 'ь')
            return end(w, 1, c, "я", "ю", "я", "ем", "е");
        if (last == 'й')
            return end(w, 1, c, "я", "ю", "я", "ем", pre == 'и' ? "и" : "е");
        if (!consonant || last == 'ъ')
            return w;
        // An unstressed ending after a hushing letter takes "ем"; a one-syllable word is stressed on it.
        boolean oneSyllable = w.chars().filter(ch -> VOWELS.indexOf(ch) >= 0).count() == 1;
        return end(w, 0, c, "а", "у", "а", HUSHING.indexOf(last) >= 0 && !oneSyllable ? "ем" : "ом", "е");
    }

    /** Cuts {@code cut} letters off the word and adds the ending for case c (2..6). */
    private static String end(String w, int cut, int c, String... endings) {
        return w.substring(0, w.length() - cut) + endings[c - 2];
    }
}
