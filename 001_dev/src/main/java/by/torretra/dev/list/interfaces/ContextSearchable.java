/*
 * Objects with a BigDecimal id, which TListUtils.toListId collects and toIdStr joins.
 */
package by.torretra.dev.list.interfaces;

import java.math.BigDecimal;

public interface ContextSearchable {

    BigDecimal getId();

}
