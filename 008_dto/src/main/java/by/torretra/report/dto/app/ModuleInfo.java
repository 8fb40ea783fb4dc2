/*
 * Read-only view of a module's identity and description, as strings.
 */
package by.torretra.report.dto.app;

public interface ModuleInfo {

    String getModuleGroup();

    String getModuleName();

    String getModuleLabel();

    String getModuleVersion();

    String getModuleDescription();
}
