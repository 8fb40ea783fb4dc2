/*
 * Built with the name of Auth.local as its first two arguments and the authorization endpoint path
 * as the third.
 */
package by.torretra.security.api.provider;

import by.torretra.security.api.AuthEndpoints;

/**
 * The provider offered when no AuthProviderService is found: sign-in by user name and password
 * through POST /authorization.
 */
public class LocalAuthProvider extends AuthProviderImpl {

  public LocalAuthProvider() {
    super(Auth.local.name(), Auth.local.name(), AuthEndpoints.AUTH_AUTHORIZATION);
  }
}
