package by.torretra.dev.kluni;

import by.torretra.dev.kluni.interfaces.IKlUni;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * Набор полезных утилит для классовых справочников.
 *
 */
public class KlUniUtils {
    /**
     * Поиск классовых справочников по полю lex1. Без учета регистра. Работает как "Содержит".
     *
     * @param query   Что искать.
     * @param list Поисковой лист.
     * @return Результирующий лист.
     */
    public static <TypeClass extends Number, CodeClass extends Number, T extends IKlUni<TypeClass, CodeClass>> List<T> findByLex1(String query, List<T> list) {
        // Returns the input list itself, not a copy, when the query is null or empty or the list
        // is null. A null list then comes back as null.
        List<T> resList = new ArrayList<>();
        if ((query != null) && (!query.equals("")) && (list != null)) {
            for (T rec : list) {
                // Records with a null lex1 never match.
                if (rec.getLex1() != null) {
                    // Both sides have ё replaced by е and are upper-cased, so the query "ёл"
                    // matches lex1 "Елка".
                    if (rec.getLex1().replaceAll("ё", "е").toUpperCase().contains(query.replaceAll("ё", "е").toUpperCase())) {
                        resList.add(rec);
                    }
                }
            }
        } else {
            resList = list;
        }
        return resList;
    }

    /**
     * Выборка значения lex1 с попутным устранение null значений.
     *
     * @param kl Классовый справочник, или потенциально null.
     * @return Строку, которая точно не будет null.
     */
    public static <TypeClass extends Number, CodeClass extends Number, T extends IKlUni<TypeClass, CodeClass>> String nvlLex1(T kl) {
        // Only a null kl becomes an empty string. Otherwise lex1 is returned as the record gives
        // it.
        return (kl == null) ? "" : kl.getLex1();
    }

    /**
     * Получение строкового представлений по классовому справочнику. Можно использовать, например для создания писков кодов.
     *
     * @param list Лист, из которого нужно получить строку.
     * @return Полученная строка с кодами, или null.
     */
    public static <TypeClass extends Number, CodeClass extends Number, T extends IKlUni<TypeClass, CodeClass>> String genCodeStr(List<T> list) {
        // Codes are joined with ", " in list order, so codes 5 and 7 give "5, 7". A null or empty
        // list gives null, not an empty string.
        String strCode = "";
        if ((list != null) && (!list.isEmpty())) {
            int size = list.size();
            for (int i = 0; i < size - 1; i++) {
                strCode = strCode + list.get(i).getKlUniPK().getCode() + ", ";
            }
            strCode = strCode + String.valueOf(list.get(size - 1).getKlUniPK().getCode());
        }
        return (!strCode.isEmpty()) ? strCode : null;
    }

    /**
     * Преобразование листа с классовыми справочниками в лист с числовыми кодами классовых справочников.
     *
     * @param list Лист с классовыми справочниками.
     * @return Лист с кодами классовых справочников.
     */
    public static <TypeClass extends Number, CodeClass extends Number, T extends IKlUni<TypeClass, CodeClass>>
    List<CodeClass> toCodeList(@NotNull List<T> list) {
        // Gives one code per element in list order, with duplicates kept.
        return list.stream()
                .map(klUni -> klUni.getKlUniPK().getCode())
                .collect(Collectors.toList());
    }

    /**
     *  Утилитарная функция для проверки на пустой/неопределенный классовый справочник.
     * @param kl классовый справочник.
     * @return true если классовый справочник пустой/неопределенный объект. false если нет.
     */
    public static <TypeClass extends Number, CodeClass extends Number>
    boolean isEmpty(IKlUni<TypeClass, CodeClass> kl) {
        // Empty means a null record, key or code, or a code equal to zero of any number type.
        return kl == null
                || kl.getKlUniPK() == null
                || kl.getKlUniPK().getCode() == null
                || kl.getKlUniPK().getCode().doubleValue() == 0;
    }

    /**
     *  Утилитарная функция для проверки на не пустой классовый справочник.
     * @param kl классовый справочник.
     * @return true если классовый справочник не пустой. false если нет.
     */
    public static <TypeClass extends Number, CodeClass extends Number>
    boolean isNotEmpty(IKlUni<TypeClass, CodeClass> kl) {
        // This is the exact negation of isEmpty, written out separately, so the two must be
        // changed together.
        return kl != null
                && kl.getKlUniPK() != null
                && kl.getKlUniPK().getCode() != null
                && kl.getKlUniPK().getCode().doubleValue() != 0;
    }

}
