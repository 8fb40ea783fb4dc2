/*
 * How deletion is carried out; DeletionSetting defaults to FLAG.
 */
package by.torretra.report.back.common.config;

public enum DeletionType {
    FLAG, FLAG_AND_BLOB, FULL_DELETE
}
