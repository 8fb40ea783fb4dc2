/*
 * Checks the changelog service and the app info service against in-memory repositories. The
 * changelog must list exactly one version. App info must leave out the UI entries when the UI
 * files cannot be found.
 */
package by.torretra.report.appinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.report.appinfo.repository.impl.BaseInMemoryProjectInfoRepository;
import by.torretra.report.appinfo.repository.impl.InMemoryVersionRepository;
import by.torretra.report.appinfo.service.impl.AppInfoServiceImpl;
import by.torretra.report.appinfo.service.impl.ChangelogServiceImpl;
import by.torretra.report.dto.changelog.Version;

import java.util.List;

import org.junit.jupiter.api.Test;

class AppInfoTest {

    @Test
    void changelogHoldsTheShippedVersion() {
        var changelog = new ChangelogServiceImpl(new InMemoryVersionRepository()).receiveChangelog();

        // Comparing the list of numbers also checks that no other version is listed.
        assertEquals(List.of("22.4.10"), changelog.versions().stream().map(Version::number).toList());
    }

    @Test
    void missingUiInfoLeavesTheUiEntryOut() {
        // No UI module here: /ui-info/*.json are absent from the classpath.
        var repository = new BaseInMemoryProjectInfoRepository() {
            @Override
            protected void initRepository() {
                getUiModuleInfo().ifPresent(info -> put(ProjectInfoImpl.builder().moduleName("ui").build()));
                getUiGitInfo().ifPresent(info -> put(ProjectInfoImpl.builder().moduleName("ui-git").build()));
            }
        };

        // With both lookups empty nothing is put, so the service returns no entries.
        assertEquals(0, new AppInfoServiceImpl(repository).receiveAppInfo().data().size());
    }
}
