/*
 * Gives read access to every changelog version entry as a list.
 */
package by.torretra.report.appinfo.repository;

import by.torretra.report.dto.changelog.Version;

import java.util.List;

public interface VersionRepository {

    List<Version> getAll();
}
