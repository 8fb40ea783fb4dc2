/*
 * Serves template parameters to the UI at one URL: GET lists them, POST stores one and DELETE
 * removes one by id. Each handler passes straight to the shared repository and turns an empty
 * result, whether an empty list or an empty Optional, into 204 No Content instead of an error
 * status.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.datamodel.TemplateParam;
import by.torretra.report.designer.repository.TemplateParamRepository;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@AllArgsConstructor
@RestController
@RequestMapping
public class TemplateParamControllerUI {

    private final TemplateParamRepository paramRepository;

    @GetMapping(
            value = "/ui/api/v1/template/param",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<List<TemplateParam>> getAll() {
        final var templateParams = paramRepository.getAll();
        // An empty list is answered with 204 and no body, so clients must read 204 as zero
        // parameters rather than expect an empty JSON array.
        if (templateParams.isEmpty()) return ResponseEntity.noContent().build();
        return ResponseEntity.ok(templateParams);
    }

    @PostMapping(
            value = "/ui/api/v1/template/param",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<TemplateParam> save(@RequestBody TemplateParam param2save) {
        final var saved = paramRepository.save(param2save);
        // If the repository gives back no saved entity, the reply is 204, not a failure code.
        return saved.map(ResponseEntity::ok)
                    .orElseGet(() -> ResponseEntity.noContent().build());
    }

    @DeleteMapping(
            value = "/ui/api/v1/template/param",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<Integer> delete(@RequestBody Integer id) {
        final var deleted = paramRepository.delete(id);
        // Only the removed parameter's id is sent back; an empty Optional, meaning nothing was
        // removed, yields 204.
        return deleted.map(TemplateParam::getId)
                      .map(ResponseEntity::ok)
                      .orElseGet(() -> ResponseEntity.noContent().build());
    }
}
