/*
 * Chooses the UserInfo implementation by comparing the provider id string with Auth constant
 * names, and fails authentication for any other id.
 */
package by.torretra.security.springclient.model;

import by.torretra.security.api.provider.Auth;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.core.AuthenticationException;

public class UserInfoFactory {
	public static UserInfo createOAuth2UserInfo(@NotNull String providerId, @NotNull Map<String, Object> attributes) {
		// Matching is exact and case-sensitive: "google" selects GoogleUserInfo, but "Google"
		// falls through to the exception.
		if (Auth.google.name().equals(providerId)) {
			return new GoogleUserInfo(attributes);
		} else if (Auth.facebook.name().equals(providerId)) {
			return new FacebookUserInfo(attributes);
		} else if (Auth.github.name().equals(providerId)) {
			return new GithubUserInfo(attributes);
		} else if (Auth.keycloak.name().equals(providerId)) {
			return new KeycloakUserInfo(attributes);
		} else if (Auth.todes.name().equals(providerId)) {
			return new TodesUserInfo(attributes);
		} else if (Auth.local.name().equals(providerId)) {
			return new LocalUserInfo(attributes);
		} else {
			// The empty braces create an anonymous subclass, because AuthenticationException is
			// abstract.
			throw new AuthenticationException("Sorry! Login with " + providerId + " is not supported yet.") {};
		}
	}
}
