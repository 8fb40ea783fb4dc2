/*
 * Pairs an authorized OAuth2 client with its user info; Lombok generates the constructor, getters,
 * equals and hashCode.
 */
package by.torretra.security.springclient.model;

import java.io.Serializable;

import org.springframework.security.oauth2.client.OAuth2AuthorizedClient;

@lombok.Data
public class Oauth2Authorization implements Serializable {
	private final OAuth2AuthorizedClient authorizedClient;
	private final UserInfo userInfo;
}
