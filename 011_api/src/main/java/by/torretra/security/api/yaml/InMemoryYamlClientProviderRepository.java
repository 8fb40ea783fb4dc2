/*
 * Read-only lookup of client provider settings by provider id, wrapping the map it is given.
 */
package by.torretra.security.api.yaml;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

public class InMemoryYamlClientProviderRepository implements YamlClientProviderRepository {

  private final Map<String, YamlClientProvider> repository;

  public InMemoryYamlClientProviderRepository(Map<String, YamlClientProvider> providers) {
    // This is a view, not a copy, so later changes to the caller's map still show here.
    this.repository = Collections.unmodifiableMap(providers);
  }

  @Override
  public Optional<YamlClientProvider> findByProviderId(String providerId) {
    YamlClientProvider provider = this.repository.get(providerId);
    return Optional.ofNullable(provider);
  }
}
