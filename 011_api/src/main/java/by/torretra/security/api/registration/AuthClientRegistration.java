/*
 * Exposes each setting of an OAuth2 client and its provider as a getter, with nothing to change
 * them; the scopes come as a set, so they carry no order or repeats.
 */
package by.torretra.security.api.registration;

import java.util.Set;

/**
 * Read-only view of one OAuth2 client registration together with its provider endpoints.
 */
public interface AuthClientRegistration {

  String getRegistrationId();

  String getClientId();

  String getClientSecret();

  String getClientName();

  String getAuthorizationGrantType();

  String getRedirectUri();

  Set<String> getScopes();

  String getAuthorizationUri();

  String getTokenUri();

  String getUserInfoUri();

  String getUserNameAttributeName();

  String getJwkSetUri();

  String getIssuerUri();

  String getLogoutUri();
}
