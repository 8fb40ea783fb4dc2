/*
 * Mutable Lombok data class implementing AuthProvider. @Data adds getters, setters, equals and
 * hashCode over all three fields.
 */
package by.torretra.security.api.provider;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthProviderImpl implements AuthProvider {
  
  private String providerId;
  private String providerName;
  private String apiUri;
}
