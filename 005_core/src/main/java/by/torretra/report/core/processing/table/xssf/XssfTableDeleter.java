/*
 * Marks template tables for removal by collecting their sheets instead of deleting anything at
 * once. The set keeps each sheet only once, even if several of its tables are marked, and
 * getForRemove returns that same set for removal later.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.processing.table.TableDeleter;
import by.torretra.report.core.xssf.XSSFTable;

import java.util.HashSet;
import java.util.Set;

import org.apache.poi.ss.usermodel.Sheet;
import org.jetbrains.annotations.NotNull;

public class XssfTableDeleter implements TableDeleter<XSSFTable> {
    private final Set<Sheet> forRemove = new HashSet<>();

    @Override
    public void deleteDocTable(@NotNull XSSFTable docTable) {
        forRemove.add(docTable.getSheet());
    }

    public Set<Sheet> getForRemove() {
        return forRemove;
    }


}
