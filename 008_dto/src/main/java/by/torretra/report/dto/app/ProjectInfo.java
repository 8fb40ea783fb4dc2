/*
 * Joins module and commit details into one type, as listed by AppInfo.
 */
package by.torretra.report.dto.app;

public interface ProjectInfo extends ModuleInfo, GitInfo {
}
