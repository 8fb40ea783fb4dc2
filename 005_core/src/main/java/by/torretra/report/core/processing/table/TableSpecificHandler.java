/*
 * Wraps a TableOperator and forwards row generation to it, so subclasses only choose which
 * operator to supply.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.recording.TableRecording;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TableSpecificHandler<T, R, C> {

    private final TableOperator<T, R, C> operator;

    protected TableSpecificHandler(@NotNull TableOperator<T, R, C> operator) {
        this.operator = operator;
    }

    /**
     * Final, so every handler passes the recording, null included, straight to its operator.
     */
    public final void generateRows(@Nullable TableRecording tableData) {
        operator.generateRows(tableData);
    }

    /**
     * Package-private, so only code in this package can reach the wrapped operator.
     */
    TableOperator<T, R, C> getOperator() {
        return operator;
    }

}
