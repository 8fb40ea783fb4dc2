/*
 * Fills the inherited project info store with one entry per module: the report core, the designer,
 * and the UI module when the base class can supply it. Each entry gets a fresh builder, receives
 * module info and git info, and is then stored with put.
 */
package by.torretra.report.designer.repository.impl;

import by.torretra.report.appinfo.repository.impl.BaseInMemoryProjectInfoRepository;
import by.torretra.report.core.ReportCoreInfo;
import by.torretra.report.designer.ReportDesignerInfo;
import by.torretra.report.dto.app.ModuleInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class InMemoryProjectInfoRepository extends BaseInMemoryProjectInfoRepository {

    private static final Logger log =
            LoggerFactory.getLogger(InMemoryProjectInfoRepository.class);

    /**
     * Заполняет репозиторий:
     * - информацией о ядре Отчетника
     * - информацией о дизайнере
     * - информацией о UI-модуле, если она доступна
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initRepository() {
        ModuleInfo moduleInfo = new ReportCoreInfo();
        ProjectInfoImpl.Builder builder = ProjectInfoImpl.builder();
        addModuleInfo(builder, moduleInfo);
        // A second ReportCoreInfo instance is the git info source, so that class supplies both the
        // module details and the git details.
        addGitInfo(builder, new ReportCoreInfo());
        put(builder.build());

        moduleInfo = new ReportDesignerInfo();
        builder = ProjectInfoImpl.builder();
        addModuleInfo(builder, moduleInfo);
        addGitInfo(builder, new ReportDesignerInfo());
        put(builder.build());

        getUiModuleInfo().ifPresent(mi -> {
            ProjectInfoImpl.Builder b = ProjectInfoImpl.builder();
            addModuleInfo(b, mi);
            // The UI entry is stored even without git info, carrying module data only.
            getUiGitInfo().ifPresent(gitInfo -> addGitInfo(b, gitInfo));
            put(b.build());
        });
    }
}
