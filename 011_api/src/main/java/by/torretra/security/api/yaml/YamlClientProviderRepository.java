/*
 * Lookup contract that returns a provider's settings, or an empty Optional when the id is unknown.
 */
package by.torretra.security.api.yaml;

import java.util.Optional;

public interface YamlClientProviderRepository {

  Optional<YamlClientProvider> findByProviderId(String providerId);

}
