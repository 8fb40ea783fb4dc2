/*
 * Supplies fixed build and module metadata through the ProjectInfo interface. Every getter returns
 * a compile-time constant, so values never change at run time and nothing is read from files or
 * the repository; changing them means editing this class. ApplicationBanner reads the module
 * version from here.
 */
package by.torretra.report.designer;

import by.torretra.report.dto.app.ProjectInfo;

public class ReportDesignerInfo implements ProjectInfo {

    /**
     * The git values record the commit the build came from; they are returned verbatim and never
     * checked for format.
     */
    private static final String GIT_COMMIT_ID = "c8645d0fe2a802977705b3a515b56f3facc03a60";
    private static final String GIT_BUILD_TIME = "2022-11-14T10:31:58+0300";
    private static final String GIT_BRANCH = "standalone";
    private static final String GIT_COMMIT_USER_NAME = "John Doe";
    private static final String GIT_COMMIT_USER_EMAIL = "john.doe@mail.example";
    private static final String MODULE_GROUP = "by.torretra.reporting.subsystem";
    private static final String MODULE_NAME = "report-designer";
    private static final String MODULE_LABEL = "report-designer";
    /**
     * The part after the hyphen repeats the branch name; ApplicationBanner drops it when printing.
     */
    private static final String MODULE_VERSION = "22.4.10-standalone";
    private static final String MODULE_DESCRIPTION = "Report Designer";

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
