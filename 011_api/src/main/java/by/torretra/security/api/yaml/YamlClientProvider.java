/*
 * Mutable bean holding a client provider's endpoint settings: the authorization, token, user-info,
 * JWK set, issuer and logout URIs, plus the user-info authentication method and the user-name
 * attribute. Its implicit no-argument constructor and setters let a property binder fill it field
 * by field. InMemoryYamlClientProviderRepository returns instances by provider id. Every field
 * starts as null, and no setter checks its argument.
 */
package by.torretra.security.api.yaml;

public class YamlClientProvider {

  private String authorizationUri;
  private String tokenUri;
  private String userInfoUri;
  private String userInfoAuthenticationMethod;
  /**
   * Stored as a plain string, so any attribute name is accepted here unchecked.
   */
  private String userNameAttribute;
  private String jwkSetUri;
  private String issuerUri;
  private String logoutUri;

  public String getAuthorizationUri() {
    return authorizationUri;
  }

  public String getTokenUri() {
    return tokenUri;
  }

  public String getUserInfoUri() {
    return userInfoUri;
  }

  public String getUserInfoAuthenticationMethod() {
    return userInfoAuthenticationMethod;
  }

  public String getUserNameAttribute() {
    return userNameAttribute;
  }

  public String getJwkSetUri() {
    return jwkSetUri;
  }

  public String getIssuerUri() {
    return issuerUri;
  }

  public String getLogoutUri() {
    return logoutUri;
  }

  public void setAuthorizationUri(final String authorizationUri) {
    this.authorizationUri = authorizationUri;
  }

  public void setTokenUri(final String tokenUri) {
    this.tokenUri = tokenUri;
  }

  public void setUserInfoUri(final String userInfoUri) {
    this.userInfoUri = userInfoUri;
  }

  public void setUserInfoAuthenticationMethod(final String userInfoAuthenticationMethod) {
    this.userInfoAuthenticationMethod = userInfoAuthenticationMethod;
  }

  public void setUserNameAttribute(final String userNameAttribute) {
    this.userNameAttribute = userNameAttribute;
  }

  public void setJwkSetUri(final String jwkSetUri) {
    this.jwkSetUri = jwkSetUri;
  }

  public void setIssuerUri(final String issuerUri) {
    this.issuerUri = issuerUri;
  }

  public void setLogoutUri(final String logoutUri) {
    this.logoutUri = logoutUri;
  }
}
