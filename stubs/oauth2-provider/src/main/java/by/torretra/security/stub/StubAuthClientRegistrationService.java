/*
 * Stand-in for the outside sign-in service that gives the OAuth2 client registrations, found by
 * Oauth2Config's scan of by.torretra. For tries and tests only: it gives registrations only while
 * the system property oauth2.stub.url names a running OAuth2StubServer, and none otherwise (then
 * only the local sign-in exists, as without this module).
 */
package by.torretra.security.stub;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.api.registration.AuthClientRegistration;
import by.torretra.security.api.registration.AuthClientRegistrationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubAuthClientRegistrationService implements AuthClientRegistrationService {

  /**
   * Shape (= registration id, as UserInfoFactory switches on it) -> display name, scopes and the
   * user-info attribute that names the user.
   */
  private static final Map<String, String[]> SHAPES = Map.of(
      Auth.google.name(), new String[]{"Google (stand-in)", "profile email", "sub"},
      Auth.github.name(), new String[]{"GitHub (stand-in)", "read:user user:email", "id"},
      Auth.facebook.name(), new String[]{"Facebook (stand-in)", "public_profile email", "id"},
      Auth.keycloak.name(), new String[]{"Keycloak (stand-in)", "profile email", "preferred_username"},
      Auth.todes.name(), new String[]{"Todes (stand-in)", "profile", "name"});

  @Override
  public List<AuthClientRegistration> getAll() {
    String url = System.getProperty(OAuth2StubServer.URL_PROPERTY);
    List<AuthClientRegistration> result = new ArrayList<>();
    if (url == null || url.isBlank()) {
      return result;
    }
    // The local sign-in needs its registration too (AuthController looks it up), and Oauth2Config
    // adds it only when no registration is given; same values as its own local registration.
    result.add(StubAuthClientRegistration.builder()
        .registrationId(Auth.local.name())
        .clientId(Auth.local.name())
        .clientSecret(Auth.local.name())
        .clientName(Auth.local.name())
        .authorizationGrantType(Auth.local.name())
        .redirectUri("/oauth2/callback/" + Auth.local.name())
        .scopes(Set.of("email", "profile"))
        .authorizationUri("/")
        .tokenUri("/")
        .userInfoUri("/")
        .userNameAttributeName("name")
        .jwkSetUri("/")
        .issuerUri("/")
        .build());
    for (String shape : OAuth2StubServer.SHAPES) {
      String[] details = SHAPES.get(shape);
      String base = url + "/" + shape;
      result.add(StubAuthClientRegistration.builder()
          .registrationId(shape)
          .clientId(OAuth2StubServer.CLIENT_ID)
          .clientSecret(OAuth2StubServer.CLIENT_SECRET)
          .clientName(details[0])
          .authorizationGrantType("authorization_code")
          .redirectUri("{baseUrl}/oauth2/callback/{registrationId}")
          .scopes(Set.of(details[1].split(" ")))
          .authorizationUri(base + "/authorize")
          .tokenUri(base + "/token")
          .userInfoUri(base + "/userinfo")
          .userNameAttributeName(details[2])
          .logoutUri(base + "/logout")
          .build());
    }
    return result;
  }
}
