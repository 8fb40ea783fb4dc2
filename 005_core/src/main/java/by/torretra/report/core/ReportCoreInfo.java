/*
 * Supplies fixed module and build metadata through the ProjectInfo interface; every getter returns
 * one of the private string constants unchanged, so nothing is computed or read at runtime and the
 * values change only when this source is edited.
 */
package by.torretra.report.core;

import by.torretra.report.dto.app.ProjectInfo;

public class ReportCoreInfo implements ProjectInfo {

    /**
     * Module name and label hold the same text, so getModuleName and getModuleLabel return equal
     * strings.
     */
    private static final String MODULE_GROUP = "by.torretra.reporting.subsystem";
    private static final String MODULE_NAME = "report-core";
    private static final String MODULE_LABEL = "report-core";
    private static final String MODULE_VERSION = "22.4.6-standalone";
    private static final String MODULE_DESCRIPTION = "Report Core";

    /**
     * Source-control details of the build, returned as plain strings; the build time is timestamp
     * text with a zone offset and is never parsed here.
     */
    private static final String GIT_COMMIT_ID = "0384418176defe666322c5070764bec7462eace5";
    private static final String GIT_BUILD_TIME = "2022-11-14T10:22:12+0300";
    private static final String GIT_BRANCH = "standalone";
    private static final String GIT_COMMIT_USER_NAME = "Jane Doe";
    private static final String GIT_COMMIT_USER_EMAIL = "jane.doe@mail.example";

    @Override
    public String getGitCommitId() {
        return GIT_COMMIT_ID;
    }

    @Override
    public String getGitBuildTime() {
        return GIT_BUILD_TIME;
    }

    @Override
    public String getGitBranch() {
        return GIT_BRANCH;
    }

    @Override
    public String getGitCommitUserName() {
        return GIT_COMMIT_USER_NAME;
    }

    @Override
    public String getGitCommitUserEmail() {
        return GIT_COMMIT_USER_EMAIL;
    }

    @Override
    public String getModuleGroup() {
        return MODULE_GROUP;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public String getModuleLabel() {
        return MODULE_LABEL;
    }

    @Override
    public String getModuleVersion() {
        return MODULE_VERSION;
    }

    @Override
    public String getModuleDescription() {
        return MODULE_DESCRIPTION;
    }

}
