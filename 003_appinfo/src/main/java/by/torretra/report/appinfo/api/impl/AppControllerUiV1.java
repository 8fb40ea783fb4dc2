/*
 * Serves three read-only JSON endpoints for the UI. The changelog and app info come straight from
 * their services, and the session timeout is read from the caller's existing HTTP session.
 */
package by.torretra.report.appinfo.api.impl;

import by.torretra.report.appinfo.service.AppInfoService;
import by.torretra.report.appinfo.service.ChangelogService;
import by.torretra.report.dto.app.AppInfo;
import by.torretra.report.dto.changelog.Changelog;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AppControllerUiV1 {

    private final ChangelogService changelogService;
    private final AppInfoService appInfoService;

    @GetMapping(value = "/ui/api/v1/app/changelog", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Changelog> receiveChangelog() {
        return ResponseEntity.ok(changelogService.receiveChangelog());
    }

    @GetMapping(value = "/ui/api/v1/app/info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<AppInfo> receiveAppInfo() {
        return ResponseEntity.ok(appInfoService.receiveAppInfo());
    }

    @GetMapping(value = "/ui/api/v1/app/session-timeout", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Integer> receiveSessionTimeout(final HttpServletRequest request) {
        // getSession(false) looks up the current session without creating one, so asking for the
        // timeout never starts a new session.
        var session = request.getSession(false);

        if (session != null) {
            // The servlet max inactive interval is in seconds, and under the servlet spec a
            // negative value means the session never expires.
            return ResponseEntity.ok(session.getMaxInactiveInterval());
        }

        // With no session the endpoint still answers 200, with 0 as the body rather than an error
        // or an empty response.
        return ResponseEntity.ok(0);
    }
}
