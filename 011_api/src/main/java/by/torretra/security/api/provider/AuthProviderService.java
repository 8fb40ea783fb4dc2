/*
 * Service contract exposing the known authentication providers as a list.
 */
package by.torretra.security.api.provider;

import java.util.List;

public interface AuthProviderService  {
  
  List<AuthProvider> getAll();
}
