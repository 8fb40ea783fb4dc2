/*
 * Provider-neutral user view extending OAuth2User with id, email, image URL and the source
 * provider.
 */
package by.torretra.security.springclient.model;

import by.torretra.security.api.provider.Auth;

import java.io.Serializable;

import org.springframework.security.oauth2.core.user.OAuth2User;

public interface UserInfo extends OAuth2User, Serializable {
	String getId();

	String getEmail();

	String getImageUrl();

	Auth getProvider();
}
