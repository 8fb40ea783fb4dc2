/*
 * Handles the designer's template management: reading a template by id and content type, saving
 * full templates, deleting a whole template or just its docx or xlsx part, listing template info,
 * and saving simple templates. Storage work is delegated to TemplateService, TemplateInfoService
 * and SimpleTemplateService. Endpoints that return an Optional answer 404 Not Found when it is
 * empty, through ResponseEntity.of.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.back.common.service.TemplateInfoService;
import by.torretra.report.core.body.processing.BodyOperator;
import by.torretra.report.designer.service.SimpleTemplateService;
import by.torretra.report.designer.service.TemplateService;
import by.torretra.report.dto.template.SimpleTemplate;
import by.torretra.report.dto.template.Template;
import by.torretra.report.dto.template.TemplateInfo;
import by.torretra.report.exception.ReportException;
import by.torretra.report.exception.config.ErrorCode;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class TemplateControllerUI {

    private final TemplateInfoService templateInfoService;
    private final TemplateService templateService;
    private final SimpleTemplateService simpleTemplateService;

    @GetMapping(value = "/ui/api/v1/template/{id}/{contentType}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Template> receiveTemplateByIdAndContentType(
            @PathVariable("id") final Integer id,
            @PathVariable("contentType") final String contentType
    ) {
        // Only a template that was found goes through the map step, and a missing one becomes a
        // 404 response.
        Optional<Template> template = templateService.getByIdAndContentType(id, contentType)
                .map(t -> {
                    // A blank or missing design is left as it is. A non-blank design is parsed by
                    // BodyOperator and serialized back to JSON before it is returned.
                    if (StringUtils.isNotBlank(t.getDesign())) {
                        String mergedBody = new BodyOperator(t.getDesign()).serialize2json();
                        t.setDesign(mergedBody);
                    }
                    return t;
                });
        return ResponseEntity.of(template);
    }

    @PostMapping(value = "/ui/api/v1/template",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Template> saveTemplate(@RequestBody Template template) {
        // An empty Optional from the service becomes a 404 response, not an error.
        Optional<Template> savedTemplate = templateService.save(template);
        return ResponseEntity.of(savedTemplate);
    }

    @DeleteMapping(value = "/ui/api/v1/template/full",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Integer> deleteFullTemplate(@RequestBody Integer id) {
        templateService.deleteFullTemplate(id);
        return ResponseEntity.ok(id);
    }

    @DeleteMapping(value = "/ui/api/v1/template/docx",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Integer> deleteDocxTemplate(@RequestBody Integer id) {
        templateService.deleteDocxTemplate(id);
        return ResponseEntity.ok(id);
    }

    @DeleteMapping(value = "/ui/api/v1/template/xlsx",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Integer> deleteXlsxTemplate(@RequestBody Integer id) {
        templateService.deleteXlsxTemplate(id);
        return ResponseEntity.ok(id);
    }

    @GetMapping(
            value = "/ui/api/v1/template/info",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<List<TemplateInfo>> receiveTemplateInfo() {
        return ResponseEntity.ok(templateInfoService.getAll());
    }


    @PostMapping(value = "/ui/api/v1/template/simple",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<SimpleTemplate> saveSimpleTemplate(@RequestBody SimpleTemplate template) throws ReportException {
        // Saving is refused once five simple templates exist. With four stored, the save goes
        // ahead and makes five; with five stored, the next save throws. The count is read before
        // the new template is saved.
        if (simpleTemplateService.count() >= 5) {
            // The limit travels as the "5" argument for ERR_MESSAGE_4 as well as in the message
            // text, so changing the limit means updating both this value and the comparison above.
            throw new ReportException("Templates limit:", ErrorCode.ERR_MESSAGE_4, new String[]{"5"});
        }
        Optional<SimpleTemplate> savedTemplate = simpleTemplateService.save(template);
        return ResponseEntity.of(savedTemplate);
    }
}
