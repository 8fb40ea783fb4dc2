package by.torretra.dev.list;

import by.torretra.dev.list.interfaces.ContextSearchable;
import by.torretra.dev.list.interfaces.Identifiable;
import by.torretra.dev.list.interfaces.Numerable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Разная полезная фигня по работе с листами.
 *
 */
public class TListUtils {

    /**
     * Изменение элемента в списке, или добавление в него нового элемента.
     * Элементы сравниваются по tempId, а при его отсутствии - через equals.
     * Если переданный элемент существует в списке, то старый элемент удалится, а новый добавится в его позицию, с тем же номером.
     * Если такого эл-та нет в списке, то новый добавится в конец списка.
     * @param  lst Список с эл-ами.
     * @param  newObj  Новый элемент, который должен обмениться со старым, или просто добавиться.
     * @return <Т> Старый объект который изменили, или null.
     */
    public static <T extends Identifiable> T updateInList(List<T> lst, T newObj) {
        // A null list or element changes nothing and returns null.
        if ((newObj == null) || (lst == null)) return null;
        // Matching follows findInList: by tempId when newObj has one, otherwise by equals.
        int idx = findInList(lst, newObj);
        if (idx < 0) {
            lst.add(newObj);
            return null;
        } else {
            // Removing and then inserting at idx keeps the replaced element's position and the
            // list size.
            T old = lst.remove(idx);
            lst.add(idx, newObj);
            return old;
        }
    }

    /**
     * Удаление определенного обекта из списка, если он там есть.
     * Элементы сравниваются по tempId, а при его отсутствии - через equals.
     *
     * @param <T>   Тип элементов списка.
     * @param lst   Список с элементами.
     * @param obj Элемент, который нужно найти и удалить.
     * @return Номер удаленного элемента, или -1 если обект не найден.
     */
    public static <T extends Identifiable> int removeFromList(List<T> lst, T obj) {
        // A null obj returns -1 without touching the list. Only the first match is removed, and
        // its former index is returned.
        if (obj == null) return -1;

        int idx = 0;
        Iterator<T> i = lst.iterator();

        while (i.hasNext()) {
            T e = i.next();
            // When obj has a tempId, elements whose tempId is null or different never match, even
            // if equals would say they do.
            if (obj.getTempId() == null ? obj.equals(e) : obj.getTempId().equals(e.getTempId())) {
                i.remove();
                return idx;
            }
            idx++;
        }
        return -1;
    }

    /**
     * Поиск подобного объекта в списке по tempId, а при его отсутствии - через equals.
     *
     * @param <T>   Тип элементов списка.
     * @param lst   Список с элементами.
     * @param obj Элемент, который нужно найти.
     * @return Номер найденного элемента, или -1 если обект не найден.
     */
    public static <T extends Identifiable> int findInList(List<T> lst, T obj) {
        if (obj == null) return -1;

        int idx = 0;
        Iterator<T> i = lst.iterator();

        while (i.hasNext()) {
            T e = i.next();
            // Same match rule as removeFromList, and the first match wins.
            if (obj.getTempId() == null ? obj.equals(e) : obj.getTempId().equals(e.getTempId())) {
                return idx;
            }
            idx++;
        }
        return -1;
    }


    /**
     * Получение листа id для ContextSearchable объектов.
     *
     * @param list Лист с объектами, id которых нужны.
     * @return Лист с полученными номерами.
     */
    public static List<Comparable<? extends Number>> toListId(List<ContextSearchable> list) {
        // Always returns a new list. Null or empty input gives an empty list, and ids keep input
        // order.
        List<Comparable<? extends Number>> idList = new ArrayList<>();

        if ((list != null) && (!list.isEmpty())) {
            for (ContextSearchable obj : list) {
                idList.add(obj.getId());
            }
        }
        return idList;
    }

    /**
     * Получение всех номеров id из листа в виде строки.
     *
     * @param list Лист с объектами, id которых нужны.
     * @return Строка.
     */
    public static String toIdStr(List<ContextSearchable> list) {
        // Ids are joined with ", ", so ids 1, 2 and 3 give "1, 2, 3". Null or empty input gives
        // "".
        if ((list != null) && (!list.isEmpty())) {
            String strId = "";
            int size = list.size();
            for (int i = 0; i < size - 1; i++) {
                strId = strId + list.get(i).getId() + ", ";
            }
            strId = strId + list.get(size - 1).getId();
            return strId;
        } else return "";
    }

    /**
     * Метод для автополучения локальных номеров строк листа, без DB кода.
     * @param list Лист с реализацией Numerable.
     */
    public static void processRowNum(List<? extends Numerable> list) {
        if ((list != null) && (!list.isEmpty())) {
            for (Numerable rec : list) {
                // Row numbers start at 1 and come from indexOf, which compares with equals.
                rec.setRowNum(list.indexOf(rec) + 1);
            }
        } else return;
    }

    public static <T> List<T> notNull(List<T> list) {
        // Null becomes an immutable empty list, so callers may iterate it but not add to it.
        return list == null ? Collections.emptyList() : list;
    }
}
