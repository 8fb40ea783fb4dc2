/*
 * Builds Spring Security's OAuth2 client beans from the registration and provider services found
 * by scanning the by.torretra package. The constructor runs the scan and fills the lists and map
 * held in fields, and the @Bean methods later wrap those same collections in in-memory
 * repositories. Only the first implementation found of each service type is used. When the scan
 * yields nothing, a local registration or a local provider is added instead, so each list starts
 * non-empty. The in-memory UserInfoRepository is used only when the application defines none of
 * its own.
 */
package by.torretra.security.springclient.config;

import by.torretra.security.api.provider.AuthProvider;
import by.torretra.security.api.provider.AuthProviderRepository;
import by.torretra.security.api.provider.AuthProviderService;
import by.torretra.security.api.provider.InMemoryAuthProviderRepository;
import by.torretra.security.api.provider.LocalAuthProvider;
import by.torretra.security.api.registration.AuthClientRegistrationService;
import by.torretra.security.api.yaml.InMemoryYamlClientProviderRepository;
import by.torretra.security.api.yaml.YamlClientProvider;
import by.torretra.security.api.yaml.YamlClientProviderRepository;
import by.torretra.security.springclient.registration.ClientRegistrationBuilder;
import by.torretra.security.springclient.web.authentication.InMemoryUserInfoRepository;
import by.torretra.security.springclient.web.authentication.UserInfoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.oauth2.client.InMemoryOAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.registration.ClientRegistration;
import org.springframework.security.oauth2.client.registration.ClientRegistrationRepository;
import org.springframework.security.oauth2.client.registration.InMemoryClientRegistrationRepository;

@Configuration
public class Oauth2Config {

    private static final Logger log = LoggerFactory.getLogger(Oauth2Config.class);

    /**
     * Filled once in the constructor and then handed to the repositories; the bean methods never
     * rebuild them.
     */
    private final List<ClientRegistration> clientRegistrations = new ArrayList<>();
    private final Map<String, YamlClientProvider> clientProviders = new HashMap<>();
    private final List<AuthProvider> providers = new ArrayList<>();

    /**
     * Instance initialisers run before the constructor body, so the scanner already exists when
     * initClientRegistrations uses it.
     */
    Reflections reflections = new Reflections("by.torretra");

    public Oauth2Config() {
        initClientRegistrations();
        initProviders();
    }

    // Uses the first found registration service implementation, falling back to the local registration
    private void initClientRegistrations() {
        ClientRegistrationBuilder builder = new ClientRegistrationBuilder();
        Set<Class<? extends AuthClientRegistrationService>> serviceClasses =
                reflections.getSubTypesOf(AuthClientRegistrationService.class);

        // Reflections returns a Set, so with several implementations which one comes first is not
        // defined; the chosen class needs an accessible no-argument constructor for newInstance.
        serviceClasses.stream()
                .findFirst()
                .ifPresent(aClass -> {
                    try {
                        // Abstract or inaccessible classes throw here; the error is only logged,
                        // and the local fallback below takes over.
                        AuthClientRegistrationService service = aClass.newInstance();
                        service.getAll().forEach(value -> {
                            ClientRegistration registration = builder.createByAuthClientRegistration(value);
                            clientRegistrations.add(registration);

                            // Keyed by registration id, so a repeated id keeps only the last
                            // provider in the map while both registrations stay in the list.
                            YamlClientProvider provider = builder.createYamlClientProvider(registration, value.getLogoutUri());
                            clientProviders.put(registration.getRegistrationId(), provider);
                        });
                    } catch (InstantiationException | IllegalAccessException ex) {
                        log.error(ex.getMessage(), ex);
                    }
                });

        // InMemoryClientRegistrationRepository rejects an empty list, so this fallback keeps
        // startup from failing when no service is found or the service returns nothing.
        if (clientRegistrations.isEmpty()) {
            clientRegistrations.add(builder.createLocalClientRegistration());
        }
    }

    // Uses the first found provider service implementation, falling back to the local provider
    private void initProviders() {
        Set<Class<? extends AuthProviderService>> serviceClasses =
                reflections.getSubTypesOf(AuthProviderService.class);

        serviceClasses.stream()
                .findFirst()
                .ifPresent(aClass -> {
                    try {
                        AuthProviderService service = aClass.newInstance();
                        providers.addAll(service.getAll());
                    } catch (InstantiationException | IllegalAccessException ex) {
                        log.error(ex.getMessage(), ex);
                    }
                });

        // Applies the same rule to providers: a failed or empty scan leaves exactly one
        // LocalAuthProvider.
        if (providers.isEmpty()) {
            providers.add(new LocalAuthProvider());
        }
    }

    @Bean
    public ClientRegistrationRepository clientRegistrationRepository() {
        // Wraps the list gathered in the constructor, so the set of client registrations is fixed
        // at startup.
        return new InMemoryClientRegistrationRepository(clientRegistrations);
    }

    @Bean
    public OAuth2AuthorizedClientService authorizedClientService(ClientRegistrationRepository clientRegistrationRepository) {
        // Authorized clients and their tokens are kept only in memory and are lost on restart.
        return new InMemoryOAuth2AuthorizedClientService(clientRegistrationRepository);
    }

    @Bean
    public YamlClientProviderRepository clientProviderRepository() {
        return new InMemoryYamlClientProviderRepository(clientProviders);
    }

    @Bean
    public AuthProviderRepository authProviderRepository() {
        return new InMemoryAuthProviderRepository(providers);
    }

    /**
     * A UserInfoRepository bean defined by the application takes precedence; this in-memory one is
     * created only when none exists.
     */
    @ConditionalOnMissingBean(UserInfoRepository.class)
    @Bean
    public UserInfoRepository userInfoRepository() {
        return new InMemoryUserInfoRepository();
    }

}
