package by.torretra.report.core.processing.property;

import by.torretra.report.core.processing.table.RowCopy;

import org.jetbrains.annotations.NotNull;

/**
 * Consumer, применяющий {@link by.torretra.report.core.body.property.RowProperty} на строку таблицы.
 *
 * @param <R> тип строки документа.
 */
public interface RowPropertyConsumer<R> {

    /**
     * The shown Xssf and Xwpf implementations leave the row unchanged when rowCopy.rowProperty()
     * is null.
     */
    void accept(@NotNull RowCopy<R> rowCopy);

}
