/*
 * Stand-in for the outside sign-in service that lists the providers for /providers, found by
 * Oauth2Config's scan of by.torretra. For tries and tests only: it lists the local sign-in and one
 * provider per registration of StubAuthClientRegistrationService, and nothing when that gives none
 * (then Oauth2Config lists the local sign-in alone).
 */
package by.torretra.security.stub;

import by.torretra.security.api.AuthEndpoints;
import by.torretra.security.api.provider.Auth;
import by.torretra.security.api.provider.AuthProvider;
import by.torretra.security.api.provider.AuthProviderImpl;
import by.torretra.security.api.provider.AuthProviderService;
import by.torretra.security.api.provider.LocalAuthProvider;
import by.torretra.security.api.registration.AuthClientRegistration;

import java.util.ArrayList;
import java.util.List;

public class StubAuthProviderService implements AuthProviderService {

  @Override
  public List<AuthProvider> getAll() {
    List<AuthProvider> result = new ArrayList<>();
    for (AuthClientRegistration registration : new StubAuthClientRegistrationService().getAll()) {
      if (Auth.local.name().equals(registration.getRegistrationId())) {
        result.add(new LocalAuthProvider());
      } else {
        result.add(new AuthProviderImpl(registration.getRegistrationId(), registration.getClientName(),
            AuthEndpoints.OAUTH2_AUTHORIZATION + "/" + registration.getRegistrationId()));
      }
    }
    return result;
  }
}
