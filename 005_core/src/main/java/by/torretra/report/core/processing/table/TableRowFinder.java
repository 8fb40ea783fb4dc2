/*
 * Picks, from a list of document rows, the row that belongs to a given name.
 */
package by.torretra.report.core.processing.table;

import java.util.List;

public interface TableRowFinder<R> {

    R rowForName(List<R> docRows, String name);

}
