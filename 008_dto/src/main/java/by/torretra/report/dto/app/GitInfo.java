/*
 * Read-only view of commit and branch details, all exposed as strings.
 */
package by.torretra.report.dto.app;

public interface GitInfo {

    String getGitCommitId();

    String getGitBuildTime();

    String getGitBranch();

    String getGitCommitUserName();

    String getGitCommitUserEmail();
}
