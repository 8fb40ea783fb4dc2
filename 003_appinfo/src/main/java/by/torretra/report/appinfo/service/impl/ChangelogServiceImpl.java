/*
 * Spring component that answers Changelog requests by wrapping everything the version repository
 * returns.
 */
package by.torretra.report.appinfo.service.impl;

import by.torretra.report.appinfo.repository.VersionRepository;
import by.torretra.report.appinfo.service.ChangelogService;
import by.torretra.report.dto.changelog.Changelog;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class ChangelogServiceImpl implements ChangelogService {

    /**
     * The field is final, so it is injected through the Lombok-generated constructor.
     */
    private final VersionRepository versionRepository;

    @Override
    public Changelog receiveChangelog() {
        // A new Changelog is built on each call from a fresh repository read.
        return new Changelog(versionRepository.getAll());
    }
}
