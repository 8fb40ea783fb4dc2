/*
 * Converts between Spring Security ClientRegistration objects and this project's registration and
 * provider types. createLocalClientRegistration builds a registration keyed by Auth.local.
 * createByAuthClientRegistration copies every field of an AuthClientRegistration into Spring's
 * builder. createYamlClientProvider reads the provider endpoints of a built registration back into
 * a YamlClientProvider. The class keeps no state, so its methods can be called in any order.
 */
package by.torretra.security.springclient.registration;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.api.registration.AuthClientRegistration;
import by.torretra.security.api.yaml.YamlClientProvider;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.oauth2.client.registration.ClientRegistration;
import org.springframework.security.oauth2.core.AuthorizationGrantType;

public class ClientRegistrationBuilder {

    /**
     * The id, name, secret and grant type all use the name of Auth.local. Every endpoint URI is
     * the relative path "/", so none of them names a host. The redirect URI becomes
     * "/oauth2/callback/" followed by that same name.
     */
    public ClientRegistration createLocalClientRegistration() {
        return ClientRegistration.withRegistrationId(Auth.local.name())
                .clientId(Auth.local.name())
                .clientName(Auth.local.name())
                .clientSecret(Auth.local.name())
                .authorizationGrantType(new AuthorizationGrantType(Auth.local.name()))
                .scope("email", "profile")
                .userNameAttributeName("name")
                .redirectUri(String.format("%s/%s", "/oauth2/callback", Auth.local.name()))
                .authorizationUri("/")
                .tokenUri("/")
                .userInfoUri("/")
                .jwkSetUri("/")
                .issuerUri("/")
                .build();
    }

    /**
     * Fields are copied one to one, and the grant type string is wrapped in a new
     * AuthorizationGrantType. build() applies Spring's checks for the chosen grant type, so
     * incomplete input fails there rather than later.
     */
    public ClientRegistration createByAuthClientRegistration(@NotNull AuthClientRegistration value) {
        return ClientRegistration.withRegistrationId(value.getRegistrationId())
                .clientId(value.getClientId())
                .clientSecret(value.getClientSecret())
                .authorizationGrantType(new AuthorizationGrantType(value.getAuthorizationGrantType()))
                .redirectUri(value.getRedirectUri())
                .scope(value.getScopes())
                .authorizationUri(value.getAuthorizationUri())
                .tokenUri(value.getTokenUri())
                .userInfoUri(value.getUserInfoUri())
                .userNameAttributeName(value.getUserNameAttributeName())
                .jwkSetUri(value.getJwkSetUri())
                .issuerUri(value.getIssuerUri())
                .clientName(value.getClientName())
                .build();
    }

    /**
     * Only the provider half of the registration is read. logoutUri comes in as a parameter
     * because ClientRegistration holds no logout endpoint.
     */
    public YamlClientProvider createYamlClientProvider(final @NotNull ClientRegistration value, final String logoutUri) {
        YamlClientProvider provider = new YamlClientProvider();

        ClientRegistration.ProviderDetails providerDetails = value.getProviderDetails();
        provider.setAuthorizationUri(providerDetails.getAuthorizationUri());
        provider.setTokenUri(providerDetails.getTokenUri());
        provider.setUserInfoUri(providerDetails.getUserInfoEndpoint().getUri());
        // The authentication method is stored as its plain string value.
        provider.setUserInfoAuthenticationMethod(providerDetails.getUserInfoEndpoint().getAuthenticationMethod().getValue());
        provider.setUserNameAttribute(providerDetails.getUserInfoEndpoint().getUserNameAttributeName());
        provider.setJwkSetUri(providerDetails.getJwkSetUri());
        provider.setIssuerUri(providerDetails.getIssuerUri());
        provider.setLogoutUri(logoutUri);
        return provider;
    }
}
