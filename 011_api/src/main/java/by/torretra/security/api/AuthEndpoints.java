/*
 * Path constants for the authentication and OAuth2 endpoints. The private constructor blocks
 * instantiation, so the class only serves as a shared place to look up route strings.
 */
package by.torretra.security.api;

public class AuthEndpoints {

  private AuthEndpoints() {
  }

  public static final String OAUTH2_AUTHORIZATION = "/oauth2/authorization";
  public static final String OAUTH2_TOKEN = "/oauth2/token";
  public static final String OAUTH2_CALLBACK = "/oauth2/callback";
  public static final String OAUTH2_TOKEN_REVOCATION = "/oauth2/token/revocation";
  public static final String OAUTH2_TOKEN_INTROSPECTION = "/oauth2/token/introspection";

  public static final String AUTH_PROVIDERS = "/providers";
  public static final String AUTH_AUTHORIZATION = "/authorization";
  public static final String AUTH_REGISTRATION = "/registration";
  public static final String AUTH_USER = "/user";
  public static final String AUTH_LOGIN = "/login";
  public static final String AUTH_LOGOUT = "/logout";
  public static final String AUTH_AUTHENTICATED = "/authenticated";
  /**
   * The braces mark a URI template variable, so a route built from this path captures the username
   * segment.
   */
  public static final String CHECK_USERNAME = "/check/{username}";
  public static final String CHECK_PASSWORD = "/check/password";
  public static final String JWKS = "/jwks";
  public static final String HEARTBEAT = "/heartbeat";
  public static final String OIDC_CLIENT_REGISTRATION = "/oidc/client/registration";
}
