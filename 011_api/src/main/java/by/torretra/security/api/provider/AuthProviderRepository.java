/*
 * Lookup contract for providers, by id or as a full list.
 */
package by.torretra.security.api.provider;

import java.util.List;

public interface AuthProviderRepository {

  AuthProvider findByProviderId(String providerId);

  List<AuthProvider> findAll();
}
