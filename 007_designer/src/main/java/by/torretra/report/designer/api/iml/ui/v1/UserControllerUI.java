/*
 * Plugs this subsystem's settings type into the shared user controller: the constructor hands the
 * base the user service and the settings class, and defaultSubsystemSettings supplies the default
 * settings object.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.designer.api.dto.SpecificSettingsDto;
import by.torretra.security.springclient.api.UserControllerV1Base;
import by.torretra.security.springclient.service.UserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserControllerUI extends UserControllerV1Base<SpecificSettingsDto> {

    @SuppressWarnings("unused")
    private static final Logger log = LoggerFactory.getLogger(UserControllerUI.class);

    public UserControllerUI(UserService userService) {
        super(userService, SpecificSettingsDto.class);
    }

    @Override
    protected SpecificSettingsDto defaultSubsystemSettings() {
        // A new instance on each call, so no caller shares or mutates a common default.
        return new SpecificSettingsDto();
    }
}
