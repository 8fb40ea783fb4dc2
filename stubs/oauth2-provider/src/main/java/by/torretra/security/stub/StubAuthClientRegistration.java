/*
 * Stand-in for the client registrations the outside sign-in services give: one registration as
 * StubAuthClientRegistrationService builds it. For tries and tests only.
 */
package by.torretra.security.stub;

import by.torretra.security.api.registration.AuthClientRegistration;

import java.util.Set;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class StubAuthClientRegistration implements AuthClientRegistration {

  String registrationId;
  String clientId;
  String clientSecret;
  String clientName;
  String authorizationGrantType;
  String redirectUri;
  Set<String> scopes;
  String authorizationUri;
  String tokenUri;
  String userInfoUri;
  String userNameAttributeName;
  String jwkSetUri;
  String issuerUri;
  String logoutUri;
}
