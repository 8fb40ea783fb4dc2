/*
 * Spring service that answers AppInfo requests by wrapping the whole result of the project-info
 * repository.
 */
package by.torretra.report.appinfo.service.impl;

import by.torretra.report.appinfo.repository.ProjectInfoRepository;
import by.torretra.report.appinfo.service.AppInfoService;
import by.torretra.report.dto.app.AppInfo;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class AppInfoServiceImpl implements AppInfoService {

    /**
     * Filled by the constructor that Lombok generates for final fields.
     */
    private final ProjectInfoRepository repository;

    @Override
    public AppInfo receiveAppInfo() {
        // Each call queries the repository again, since nothing is cached between calls.
        return new AppInfo(repository.getAll());
    }
}
