/*
 * Gives read access to every stored project or module description as a list.
 */
package by.torretra.report.appinfo.repository;

import by.torretra.report.dto.app.ProjectInfo;

import java.util.List;

public interface ProjectInfoRepository {

    List<ProjectInfo> getAll();
}
