/*
 * Contract for issuing an OAuth2 access token for an application user.
 */
package by.torretra.security.springclient.service;

import by.torretra.security.springclient.dto.UserDto;

import org.springframework.security.oauth2.core.OAuth2AccessToken;

public interface TokenService {
    OAuth2AccessToken createToken(UserDto user);
}
