/*
 * Returns the function menu for the designer UI, wrapping everything the FunctionMenuRepository
 * returns in a FunctionMenu.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.designer.api.payload.function.FunctionMenu;
import by.torretra.report.designer.repository.FunctionMenuRepository;

import lombok.AllArgsConstructor;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
@AllArgsConstructor
public class FunctionMenuControllerUI {

    private final FunctionMenuRepository repository;


    @GetMapping(value = "/ui/api/v1/function",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<FunctionMenu> getFunctionMenu() {
        // The repository is read on every request, and the whole list goes into a new
        // FunctionMenu.
        return ResponseEntity.ok(new FunctionMenu(repository.getAll()));
    }
}
