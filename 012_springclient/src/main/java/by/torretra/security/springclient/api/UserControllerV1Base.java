/*
 * Base REST controller for the current user and that user's settings, generic in the settings type
 * T so each subclass chooses its own settings shape and defaults. Settings are stored as a JSON
 * string in UserSettingsDto: reads turn that string into T through settingsClass, and writes turn
 * T back into JSON for UserService. Before reading or writing, both settings endpoints make sure a
 * stored record exists and seed it when its settings are blank.
 */
package by.torretra.security.springclient.api;

import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.dto.UserSettingsDto;
import by.torretra.security.springclient.exception.SecurityRuntimeException;
import by.torretra.security.springclient.service.UserService;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.nimbusds.oauth2.sdk.util.StringUtils;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class UserControllerV1Base<T> {

    private static final Logger log = LoggerFactory.getLogger(UserControllerV1Base.class);
    private final UserService userService;
    /**
     * Needed because T is erased at runtime; Jackson uses this class to decide what to build from
     * the stored JSON.
     */
    private final Class<T> settingsClass;

    public UserControllerV1Base(final UserService userService, final Class<T> settingsClass) {
        this.userService = userService;
        this.settingsClass = settingsClass;
    }

    @GetMapping(value = {"/ui/api/v1/user"}, produces = "application/json")
    public ResponseEntity<UserDto> receiveUser(HttpServletRequest request) {
        // ResponseEntity.of answers 404 when no current user is found, while the settings
        // endpoints answer 204 in that case.
        return ResponseEntity.of(userService.findCurrentUser(request));
    }

    @GetMapping(value = {"/ui/api/v1/user/settings"}, produces = "application/json")
    public ResponseEntity<T> receiveUserSettings(HttpServletRequest request) throws SecurityRuntimeException {
        Optional<UserDto> userOpt = userService.findCurrentUser(request);

        if (!userOpt.isPresent()) {
            return ResponseEntity.noContent().build();
        }

        // On a first visit this stores the subclass defaults before the JSON is read below.
        final UserSettingsDto userSettings = findUserSettingsSaveIfNeed(userOpt.get(), defaultSubsystemSettings());

        T dto;
        try {
            // A stored string that does not fit settingsClass fails here and surfaces as
            // SecurityRuntimeException.
            dto = new JsonMapper().readValue(userSettings.getSettings(), settingsClass);
        } catch (JsonProcessingException e) {
            throw new SecurityRuntimeException(e);
        }
        return ResponseEntity.ok(dto);
    }

    @PostMapping(value = {"/ui/api/v1/user/settings"}, produces = "application/json")
    public ResponseEntity<T> saveSettings(HttpServletRequest request, @RequestBody T settings2save) throws SecurityRuntimeException {
        Optional<UserDto> userOpt = userService.findCurrentUser(request);

        if (!userOpt.isPresent()) {
            return ResponseEntity.noContent().build();
        }

        // When nothing is stored yet, the posted settings are first saved as the initial value and
        // then applied and saved again below.
        final UserSettingsDto userSettings = findUserSettingsSaveIfNeed(userOpt.get(), settings2save);

        try {
            userService.applySubsystemSettings(userSettings, new JsonMapper().writeValueAsString(settings2save));
            userService.saveUserSettings(userSettings);

        } catch (Exception e) {
            // Any failure while serialising or storing is logged with its stack trace and rethrown
            // wrapped, so the caller never receives the posted settings back as if they had been
            // saved.
            log.error(e.getMessage(), e);
            throw new SecurityRuntimeException(e);
        }

        return ResponseEntity.ok(settings2save);
    }


    // Returns the stored settings, saving the given defaults first when none are stored yet
    private UserSettingsDto findUserSettingsSaveIfNeed(UserDto user, T defaultSettings) throws SecurityRuntimeException {
        final Optional<UserSettingsDto> userSettingsOpt = userService.getUserSettingsByUserId(user.getId());
        // The fresh DTO carries the user id so that a first save creates a record for this user;
        // it is dropped when a stored record exists.
        UserSettingsDto userSettings = new UserSettingsDto();
        userSettings.setUserId(user.getId());
        if (userSettingsOpt.isPresent()) {
            userSettings = userSettingsOpt.get();
        }
        // Both a fresh record and a stored one with a blank settings string are seeded here; a
        // non-blank stored string is returned unchanged.
        if (StringUtils.isBlank(userSettings.getSettings())) {
            try {
                userService.applySubsystemSettings(userSettings, new JsonMapper().writeValueAsString(defaultSettings));
                userService.saveUserSettings(userSettings);

            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new SecurityRuntimeException(e);
            }
        }
        return userSettings;
    }

    /**
     * Hook each subclass implements to supply the settings written for a user who has none stored.
     */
    protected abstract T defaultSubsystemSettings();
}
