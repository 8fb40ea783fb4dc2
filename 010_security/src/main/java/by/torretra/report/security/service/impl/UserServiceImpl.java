/*
 * Looks up, creates and stores application users and their per-subsystem settings through two
 * repositories, turning entities into DTOs with mapper instances. Users are found by provider plus
 * provider id, provider plus name, or database id; findCurrentUser first turns the request's
 * OAuth2 authorization into user info and then looks up by provider and id. create builds a DTO
 * with a random provider id and a bcrypt-hashed password and hands it to save. Settings rows are
 * tied to the configured user-settings key, which applySubsystemSettings writes and
 * getUserSettingsByUserId filters on.
 */
package by.torretra.report.security.service.impl;

import by.torretra.report.security.entity.User;
import by.torretra.report.security.mapstruct.UserMapper;
import by.torretra.report.security.mapstruct.UserSettingsMapper;
import by.torretra.report.security.repository.UserRepository;
import by.torretra.report.security.repository.UserSettingsRepository;
import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.AuthorizationManager;
import by.torretra.security.springclient.config.AuthConfig;
import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.dto.UserSettingsDto;
import by.torretra.security.springclient.model.Oauth2Authorization;
import by.torretra.security.springclient.model.UserInfo;
import by.torretra.security.springclient.service.UserService;

import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.authentication.AuthenticationCredentialsNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    private final AuthConfig authConfig;
    private final UserRepository userRepository;
    private final UserSettingsRepository userSettingsRepository;
   /**
    * BCrypt salts each hash, so encoding the same password twice gives different strings; checks
    * must go through the encoder's matches, not string equality.
    */
   private final PasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    public Optional<UserDto> findCurrentUser(HttpServletRequest request) {
        final Oauth2Authorization authorization = AuthorizationManager.getAuthorization(request);
        // A request with no authorization throws rather than returning empty; an empty result
        // means the caller is authorized but has no stored user.
        if (authorization == null) {
            throw new AuthenticationCredentialsNotFoundException("Not authorized");
        }
        UserInfo currentUser = authorization.getUserInfo();
        // Looks up by the provider's own id for the user, not the database id.
        return getUserByProviderAndProviderId(currentUser.getProvider(), currentUser.getId());
    }

    public Optional<UserDto> getUserByProviderAndProviderId(Auth provider, String providerId) {
        // Matches on the enum constant's name, so the stored provider column must hold that exact
        // text, as create writes it.
        return userRepository.findByProviderAndProviderId(provider.name(), providerId)
                .map(UserMapper.INSTANCE::mapToUserDto);
    }

    @Override
    public Optional<UserDto> getUserByProviderAndName(Auth provider, String name) {
       return userRepository.findByProviderAndName(provider.name(), name)
               .map(UserMapper.INSTANCE::mapToUserDto);
    }

    public Optional<UserDto> getUserById(Integer userId) {
        return userRepository.findById(userId)
                .map(UserMapper.INSTANCE::mapToUserDto);
    }

    public Optional<UserSettingsDto> getUserSettingsByUserId(Integer userId) {
        // Returns only the first row for this user under the configured subsystem key; settings
        // stored under other keys are never seen here.
        return userSettingsRepository.findFirstByUserIdAndSubsystemKey(userId, authConfig.getUserSettingsKey())
                .map(UserSettingsMapper.INSTANCE::mapToUserSettingsDto);
    }

    /**
     * Changes only the DTO; nothing is stored until saveUserSettings is called.
     */
    public void applySubsystemSettings(UserSettingsDto userSettings, String subsystemSettings) {
        userSettings.setSettings(subsystemSettings);
        userSettings.setSubsystemKey(authConfig.getUserSettingsKey());
    }

    public void saveUserSettings(UserSettingsDto userSettings) {
        // Copies the id of the stored row back into the caller's DTO, so it carries that id after
        // saving.
        userSettings.setId(userSettingsRepository.save(UserSettingsMapper.INSTANCE.mapToUserSettings(userSettings)).getId());
    }

    public Optional<UserDto> save(UserDto user, UserSettingsDto userSettings) {
        // The user is saved before the settings; create passes no settings (they are made on first use).
        User saved = userRepository.save(UserMapper.INSTANCE.mapToUser(user));
        if (userSettings != null) saveUserSettings(userSettings);
        // Maps the entity returned by save, so values assigned while saving, such as the id,
        // appear in the result.
        return Optional.ofNullable(UserMapper.INSTANCE.mapToUserDto(saved));
    }

    @Override
    public Optional<UserDto> create(@NotNull Auth auth, @NotNull String name, @NotNull String password, String email, String picture) {
        UserDto user = new UserDto();
        user.setProvider(auth.name());
        // The provider id is a fresh random UUID, so two users created with the same name still
        // get different provider ids.
        user.setProviderId(UUID.randomUUID().toString());
        user.setName(name);
        // Only the bcrypt hash goes on the DTO; the raw password is not kept.
        user.setPassword(passwordEncoder.encode(password));
        user.setEmail(email);
        user.setPicture(picture);
        return save(user, null);
    }

    public UserServiceImpl(final AuthConfig authConfig,
                           final UserRepository userRepository,
                           final UserSettingsRepository userSettingsRepository) {
        this.authConfig = authConfig;
        this.userRepository = userRepository;
        this.userSettingsRepository = userSettingsRepository;
    }
}
