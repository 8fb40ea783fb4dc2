/*
 * Declares the contract for producing a Changelog object on request.
 */
package by.torretra.report.appinfo.service;

import by.torretra.report.dto.changelog.Changelog;

public interface ChangelogService {

    Changelog receiveChangelog();
}
