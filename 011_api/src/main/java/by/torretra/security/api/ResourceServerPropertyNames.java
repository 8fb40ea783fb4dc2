/*
 * Property-name keys for resource server settings. Interface fields are implicitly public static
 * final.
 */
package by.torretra.security.api;

public interface ResourceServerPropertyNames {

  String AUTHORIZATION_SERVER_URI = "authorization-server-uri";
  String CLIENT_ID = "client-id";
  String CLIENT_SECRET = "client-secret";
  String REDIRECT_URI = "redirect-uri";
  String SCOPE = "scope";
  String ROLES_2_CHECK  = "roles-to-check";
}
