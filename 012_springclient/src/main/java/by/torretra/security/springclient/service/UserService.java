/*
 * Contract for finding, creating and saving application users and their settings. A user can be
 * found by the current request, by id, or by Auth provider together with a provider user id or a
 * name. Lookups return Optional, so callers must handle a missing user.
 */
package by.torretra.security.springclient.service;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.dto.UserSettingsDto;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

public interface UserService {
    Optional<UserDto> findCurrentUser(HttpServletRequest request);
    Optional<UserDto> getUserByProviderAndProviderId(Auth provider, String providerUserId);

    Optional<UserDto> getUserByProviderAndName(Auth provider, String name);
    Optional<UserDto> getUserById(Integer id);

    Optional<UserSettingsDto> getUserSettingsByUserId(Integer userId);

    void saveUserSettings(UserSettingsDto userSettings);

    void applySubsystemSettings(UserSettingsDto userSettings, String subsystemSettings);

    Optional<UserDto> save(UserDto user, UserSettingsDto userSettings);
    /**
     * The provider given here decides which provider-scoped lookup finds this user later.
     */
    Optional<UserDto> create(Auth provider, String name, String password, String email, String picture);

}
