/*
 * Fluent builder that collects a provider's id, name and API URI, optionally copying them from an
 * existing AuthProvider. build() checks that all three are non-blank before creating an
 * AuthProviderImpl. Setters return the builder for chaining and can be called in any order. The
 * builder stays mutable and reusable after build.
 */
package by.torretra.security.api.provider;

import lombok.NoArgsConstructor;
import org.apache.commons.lang3.Validate;
import org.jetbrains.annotations.NotNull;

@NoArgsConstructor
public final class AuthProviderBuilder {

  private String providerId;
  private String providerName;
  private String apiUri;

  public AuthProviderBuilder(@NotNull AuthProvider provider) {
    this.providerId = provider.getProviderId();
    this.providerName = provider.getProviderName();
    this.apiUri = provider.getApiUri();
  }

  public AuthProviderBuilder providerId(String providerId) {
    this.providerId = providerId;
    return this;
  }

  public AuthProviderBuilder providerName(String providerName) {
    this.providerName = providerName;
    return this;
  }

  public AuthProviderBuilder apiUri(String apiUri) {
    this.apiUri = apiUri;
    return this;
  }

  public AuthProvider build() {
    validate();
    return create();
  }

  /**
   * Validate.notBlank throws NullPointerException for null and IllegalArgumentException for empty
   * or whitespace, such as an apiUri of " ".
   */
  private void validate() {
    Validate.notBlank(providerId, "providerId cannot be empty");
    Validate.notBlank(providerName, "providerName cannot be empty");
    Validate.notBlank(apiUri, "apiUri cannot be empty");
  }

  private AuthProvider create() {
    return new AuthProviderImpl(providerId, providerName, apiUri);
  }
}
