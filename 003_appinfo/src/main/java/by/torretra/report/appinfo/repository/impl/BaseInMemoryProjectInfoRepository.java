/*
 * Keeps module descriptions in memory, keyed by module name in insertion order, and hands them out
 * as a fresh list. A subclass fills the store in initRepository, which the constructor runs once.
 * The helpers addModuleInfo and addGitInfo copy a ModuleInfo and a GitInfo into a ProjectInfoImpl
 * builder, and put stores the built result. The UI's own module and git data come from two
 * classpath JSON files, mapped onto ReactModuleInfoImpl and ReactGitInfoImpl. A missing or
 * unreadable file gives an empty Optional instead of an exception.
 */
package by.torretra.report.appinfo.repository.impl;

import by.torretra.report.appinfo.repository.ProjectInfoRepository;
import by.torretra.report.dto.app.GitInfo;
import by.torretra.report.dto.app.ModuleInfo;
import by.torretra.report.dto.app.ProjectInfo;
import by.torretra.report.dto.bind.Json;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.OrderedMap;
import org.apache.commons.collections4.map.ListOrderedMap;
import org.jetbrains.annotations.NotNull;

@Slf4j
public abstract class BaseInMemoryProjectInfoRepository implements ProjectInfoRepository {

    /**
     * ListOrderedMap keeps keys in first-insertion order, so getAll lists modules in the order put
     * was first called for each name. Putting an existing name replaces the value but keeps its
     * original position.
     */
    private final OrderedMap<String, ProjectInfo> repository = new ListOrderedMap<>();

    protected BaseInMemoryProjectInfoRepository() {
        // This runs before the subclass's constructor body and field initializers, so
        // initRepository may use this class's map and helpers but not state declared in the
        // subclass.
        initRepository();
    }

    @Override
    public List<ProjectInfo> getAll() {
        // Copies the values, so callers can change the returned list without touching the store.
        return new ArrayList<>(repository.values());
    }

    protected abstract void initRepository();

    protected void put(final @NotNull ProjectInfo info) {
        // The module name is the key, so a second info with the same name overwrites the first.
        repository.put(info.getModuleName(), info);
    }

    /**
     * This and addGitInfo set disjoint groups of builder fields, so they may be called in either
     * order on the same builder.
     */
    protected void addModuleInfo(final ProjectInfoImpl.Builder builder, final ModuleInfo info) {
        builder
                .moduleGroup(info.getModuleGroup())
                .moduleName(info.getModuleName())
                .moduleLabel(info.getModuleLabel())
                .moduleVersion(info.getModuleVersion())
                .moduleDescription(info.getModuleDescription());
    }

    protected void addGitInfo(final ProjectInfoImpl.Builder builder, final GitInfo info) {
        builder
                .gitCommitId(info.getGitCommitId())
                .gitBuildTime(info.getGitBuildTime())
                .gitBranch(info.getGitBranch())
                .gitCommitUserName(info.getGitCommitUserName())
                .gitCommitUserEmail(info.getGitCommitUserEmail());
    }

    /**
     * Returns empty when the resource is absent or fails to parse; the parse error is logged, not
     * thrown.
     */
    protected Optional<ModuleInfo> getUiModuleInfo() {
        try {
            InputStream stream = getClass().getResourceAsStream("/ui-info/package.json");
            if (stream == null) {
                return Optional.empty();
            }
            ModuleInfo info = Json.MAPPER.readValue(stream, ReactModuleInfoImpl.class);
            // ofNullable covers a null result from the mapper, so callers only ever see an empty
            // Optional, never null.
            return Optional.ofNullable(info);
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
            return Optional.empty();
        }
    }

    /**
     * Follows the same pattern as getUiModuleInfo, for the git metadata file.
     */
    protected Optional<GitInfo> getUiGitInfo() {
        try {
            InputStream stream = getClass().getResourceAsStream("/ui-info/git-repo-info.json");
            if (stream == null) {
                return Optional.empty();
            }
            GitInfo info = Json.MAPPER.readValue(stream, ReactGitInfoImpl.class);
            return Optional.ofNullable(info);
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
            return Optional.empty();
        }
    }

    @Value
    @Builder(builderClassName = "Builder")
    protected static class ProjectInfoImpl implements ProjectInfo {

        String moduleGroup;
        String moduleName;
        String moduleLabel;
        String moduleVersion;
        String moduleDescription;
        String gitCommitId;
        String gitBuildTime;
        String gitBranch;
        String gitCommitUserName;
        String gitCommitUserEmail;
    }

    @Data
    @NoArgsConstructor
    protected static class ReactModuleInfoImpl implements ModuleInfo {

        @JsonProperty("name")
        private String moduleName;
        @JsonProperty("version")
        private String moduleVersion;
        @JsonProperty("description")
        private String moduleDescription;

        @Override
        public String getModuleLabel() {
            return getModuleName();
        }

        @Override
        public String getModuleGroup() {
            return "@examplevendor";
        }
    }

    @Data
    @NoArgsConstructor
    protected static class ReactGitInfoImpl implements GitInfo {

        @JsonProperty("sha")
        private String gitCommitId;
        @JsonProperty("committerDate")
        private String gitBuildTime;
        @JsonProperty("branch")
        private String gitBranch;
        @JsonProperty("committer")
        private String gitCommitUserName;

        @Override
        public String getGitCommitUserEmail() {
            return getGitCommitUserName();
        }
    }
}
