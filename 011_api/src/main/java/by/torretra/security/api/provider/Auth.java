/*
 * Lists authentication kinds. The constants are lowercase, so name() and valueOf use lowercase
 * strings.
 */
package by.torretra.security.api.provider;

public enum Auth {
  basic,
  local,
  google,
  facebook,
  github,
  keycloak,
  todes
}
