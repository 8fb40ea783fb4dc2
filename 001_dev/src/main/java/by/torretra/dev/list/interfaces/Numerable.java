/*
 * Holds a row number, which TListUtils.processRowNum sets to the one-based list position.
 */
package by.torretra.dev.list.interfaces;

public interface Numerable {
    Integer getRowNum();

    void setRowNum(Integer rowNum);
}
