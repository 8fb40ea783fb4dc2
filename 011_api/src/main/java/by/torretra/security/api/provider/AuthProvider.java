/*
 * Read-only contract for a provider's id, name and API URI.
 */
package by.torretra.security.api.provider;

public interface AuthProvider {

  String getProviderId();

  String getProviderName();

  String getApiUri();
}
