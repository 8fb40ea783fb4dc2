/*
 * How often deletion runs; DeletionSetting defaults to NEVER.
 */
package by.torretra.report.back.common.config;

public enum DeletionFrequency {
    DAY, WEEK, MONTH, NEVER
}
