/*
 * Holds providers in a read-only map keyed by provider id and answers lookups by id or for all.
 * Only the list constructor checks for duplicate ids; the Lombok map constructor stores the given
 * map as is.
 */
package by.torretra.security.api.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.Validate;

@AllArgsConstructor
public class InMemoryAuthProviderRepository implements AuthProviderRepository {

  private final Map<String, AuthProvider> providers;  // providerId -> AuthProvider

  public InMemoryAuthProviderRepository(List<AuthProvider> providers) {
    this(createProvidersMap(providers));
  }

  private static Map<String, AuthProvider> createProvidersMap(List<AuthProvider> providers) {
    return toUnmodifiableConcurrentMap(providers);
  }

  private static Map<String, AuthProvider> toUnmodifiableConcurrentMap(List<AuthProvider> providers) {
    ConcurrentHashMap<String, AuthProvider> result = new ConcurrentHashMap<>();
    for (AuthProvider provider : providers) {
      // Two providers with the same id, for example "google", throw IllegalArgumentException
      // instead of replacing the first.
      Validate.isTrue(!result.containsKey(provider.getProviderId()),
          "Duplicate key %s", provider.getProviderId());
      result.put(provider.getProviderId(), provider);
    }
    return Collections.unmodifiableMap(result);
  }

  @Override
  public AuthProvider findByProviderId(String providerId) {
    // A blank id fails fast; an unknown id returns null.
    Validate.notBlank(providerId, "providerId cannot be empty");
    return this.providers.get(providerId);
  }

  @Override
  public List<AuthProvider> findAll() {
    // Returns a fresh copy that callers may modify. Its order follows the hash map, not the input
    // list.
    return new ArrayList<>(this.providers.values());
  }
}
