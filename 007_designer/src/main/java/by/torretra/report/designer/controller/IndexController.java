/*
 * Answers the empty path, "/" and "/index" with the view named "/index", which Spring MVC resolves
 * as a template, not as a response body.
 */
package by.torretra.report.designer.controller;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class IndexController {

    @GetMapping(value = {"", "/", "/index"}, produces = MediaType.TEXT_HTML_VALUE)
    public String handleIndex() {
        return "/index";
    }
}
