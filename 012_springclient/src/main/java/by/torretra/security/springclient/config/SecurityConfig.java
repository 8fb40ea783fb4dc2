/*
 * Sets up Spring Security so that HTTP Basic guards the configured "basic" paths and OAuth2 login
 * with session-held security guards the rest. configure enables CORS, disables CSRF, then calls
 * configureBasic and configureOauth2, which both add matchers and rules to the same HttpSecurity.
 * Path patterns come from AuthConfig's ant patterns: basic, oauth2 and permitAll. OAuth2
 * authorization requests are kept by an in-memory repository built on a shared parameter
 * repository bean. A custom logout filter runs ahead of Spring's LogoutFilter.
 */
package by.torretra.security.springclient.config;

import by.torretra.security.springclient.filter.BasicAuthenticationCreateUserFilter;
import by.torretra.security.springclient.filter.CustomLogoutFilter;
import by.torretra.security.springclient.logout.LogoutSuccessHandlerFactory;
import by.torretra.security.springclient.service.UserService;
import by.torretra.security.springclient.web.InMemoryAuthorizationRequestParamRepository;
import by.torretra.security.springclient.web.InMemoryAuthorizationRequestRepository;
import by.torretra.security.springclient.web.RestAuthenticationEntryPoint;
import by.torretra.security.springclient.web.authentication.Oauth2AuthenticationSuccessHandler;

import lombok.RequiredArgsConstructor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.endpoint.DefaultAuthorizationCodeTokenResponseClient;
import org.springframework.security.oauth2.client.endpoint.OAuth2AccessTokenResponseClient;
import org.springframework.security.oauth2.client.endpoint.OAuth2AuthorizationCodeGrantRequest;
import org.springframework.security.web.authentication.logout.LogoutFilter;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;

@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(
    securedEnabled = true,
    jsr250Enabled = true,
    prePostEnabled = true
)
@RequiredArgsConstructor
public class SecurityConfig extends WebSecurityConfigurerAdapter {

  /**
   * Collaborators are injected through the Lombok-generated constructor; authorizedClientService
   * holds the clients authorized through the code grant configured in configureOauth2.
   */
  private final OAuth2AuthorizedClientService authorizedClientService;
  private final CustomLogoutFilter customLogoutFilter;
  private final UserService userService;
  private final UserDetailsService userDetailsService;
  private final AuthConfig authConfig;
  private final BasicAuthEntryPoint basicAuthEntryPoint;

  @Bean
  public Oauth2AuthenticationSuccessHandler oauth2Authenticationsuccesshandler() {
    Oauth2AuthenticationSuccessHandler handler = new Oauth2AuthenticationSuccessHandler();
    // This target is the same base path that the redirection endpoint uses in configureOauth2.
    handler.setDefaultTargetUrl("/oauth2/callback");
    return handler;
  }

  @Bean
  public InMemoryAuthorizationRequestParamRepository authorizationRequestParamRepository() {
    return new InMemoryAuthorizationRequestParamRepository();
  }

  @Bean
  public InMemoryAuthorizationRequestRepository authorizationRequestRepository() {
    // Inside a @Configuration class this call goes through the bean proxy, so the request
    // repository receives the singleton parameter repository bean rather than a fresh one.
    return new InMemoryAuthorizationRequestRepository(authorizationRequestParamRepository());
  }

  @Bean
  public PasswordEncoder passwordEncoder() {
    return new BCryptPasswordEncoder();
  }

  @Override
  protected void configure(HttpSecurity http) throws Exception {
    // CORS uses whatever CORS configuration the context provides; CSRF is off for every path
    // either method registers.
    http
        .cors()
        .and()
        .csrf()
        .disable();
    // Order matters: configureOauth2 ends its rules with anyRequest().authenticated(), and Spring
    // refuses further antMatchers after anyRequest, so the Basic rules must be registered first.
    configureBasic(http);
    configureOauth2(http);
  }

  private void configureBasic(HttpSecurity http) throws Exception {
    // Only GET, POST, PUT and DELETE are matched on these patterns, so requests with other methods
    // on the same paths get none of the Basic rules below.
    String[] basic = authConfig.getAntPatterns().getBasic();
    // The user-creating filter runs just before BasicAuthenticationFilter checks the credentials
    // and is given userService to work with.
    http
        .addFilterBefore(
            new BasicAuthenticationCreateUserFilter(userService),
            BasicAuthenticationFilter.class
        )
        .requestMatchers(requestMatcherConfigurer -> requestMatcherConfigurer
            .antMatchers(HttpMethod.GET, basic)
            .antMatchers(HttpMethod.POST, basic)
            .antMatchers(HttpMethod.PUT, basic)
            .antMatchers(HttpMethod.DELETE, basic)
        )
        .httpBasic(httpBasic -> httpBasic
            .authenticationEntryPoint(basicAuthEntryPoint)
        )
        .authorizeRequests(expressionInterceptUrlRegistry -> expressionInterceptUrlRegistry
            .antMatchers(HttpMethod.GET, basic).authenticated()
            .antMatchers(HttpMethod.POST, basic).authenticated()
            .antMatchers(HttpMethod.PUT, basic).authenticated()
            .antMatchers(HttpMethod.DELETE, basic).authenticated()
        )
        .authenticationProvider(getBasicAuthenticationProvider());
  }

  private void configureOauth2(HttpSecurity http) throws Exception {
    // Matchers added here join those from configureBasic, so the chain covers the union of both
    // sets of paths.
    String[] oauth2 = authConfig.getAntPatterns().getOauth2();
    // The custom logout filter sees /logout before LogoutFilter does, and the security context is
    // stored in the HTTP session between requests. Rules are checked in registration order: the
    // Basic rules come first, then the permitAll paths and static assets, and anything else must
    // be authenticated. Login starts at /oauth2/authorization/{registrationId} and the provider
    // returns to /oauth2/callback/{id}. For example, a request to /oauth2/authorization/github
    // stores its authorization request in the in-memory repository, and the callback later reads
    // it back from there.
    http
        .addFilterBefore(customLogoutFilter, LogoutFilter.class)
        .securityContext(configurer -> configurer
            .securityContextRepository(new HttpSessionSecurityContextRepository()))
        .exceptionHandling(exceptionHandling -> exceptionHandling
            .authenticationEntryPoint(new RestAuthenticationEntryPoint()))
        .requestMatchers(requestMatcherConfigurer -> requestMatcherConfigurer
            .antMatchers(
                "/oauth2/authorization/*",
                "/oauth2/callback/*",
                "/logout"
            )
            .antMatchers(authConfig.getAntPatterns().getPermitAll())
            .antMatchers(HttpMethod.GET, oauth2)
            .antMatchers(HttpMethod.POST, oauth2)
            .antMatchers(HttpMethod.PUT, oauth2)
            .antMatchers(HttpMethod.DELETE, oauth2)
            .antMatchers(HttpMethod.POST, "/authorization")
            .antMatchers(HttpMethod.POST, "/registration"))
        .authorizeRequests(authorizeRequests -> authorizeRequests
            .antMatchers("/authenticated").permitAll()
            .antMatchers(authConfig.getAntPatterns().getPermitAll()).permitAll()
            .antMatchers("/login").permitAll()
            .antMatchers(HttpMethod.POST, "/authorization").permitAll()
            .antMatchers(HttpMethod.POST, "/registration").permitAll()
            .antMatchers("/providers").permitAll()
            .antMatchers("/", "/error", "/**/*.ico", "/**/*.png", "/**/*.gif",
                "/**/*.svg", "/**/*.jpg", "/**/*.html", "/**/*.css", "/**/*.js", "/**/*.map",
                "/**/*.eot", "/**/*.ttf", "/**/*.woff", "/**/*.woff2").permitAll()
            .anyRequest().authenticated()
        )
        .logout(configurer -> configurer
            .logoutUrl("/logout")
            .logoutSuccessHandler(LogoutSuccessHandlerFactory.create())
            .logoutSuccessUrl("/")
        )
        .oauth2Login(oauth2Login -> oauth2Login
            .authorizationEndpoint(authEndpoint -> authEndpoint
                .baseUri("/oauth2/authorization")
                .authorizationRequestRepository(authorizationRequestRepository()))
            .redirectionEndpoint(redirectionEndpoint -> redirectionEndpoint
                .baseUri("/oauth2/callback/*"))
            .successHandler(oauth2Authenticationsuccesshandler())
        )
        .oauth2Client(conf -> conf
            .authorizedClientService(authorizedClientService)
            .authorizationCodeGrant()
            .accessTokenResponseClient(oauth2AccessTokenResponseClient())
        );
  }

  /**
   * This is not a bean, so each call builds a new provider; configureBasic calls it once. Users
   * are loaded through userDetailsService and their passwords are compared with a separate BCrypt
   * encoder, which matches hashes produced by the passwordEncoder bean.
   */
  public AuthenticationProvider getBasicAuthenticationProvider() {
    final DaoAuthenticationProvider authenticationProvider = new DaoAuthenticationProvider();
    authenticationProvider.setPasswordEncoder(new BCryptPasswordEncoder());
    authenticationProvider.setUserDetailsService(userDetailsService);
    return authenticationProvider;
  }

  @Bean
  public OAuth2AccessTokenResponseClient<OAuth2AuthorizationCodeGrantRequest> oauth2AccessTokenResponseClient() {
    // Exchanges the authorization code for an access token at the registration's token URI;
    // oauth2Client receives this bean through the proxied method call.
    return new DefaultAuthorizationCodeTokenResponseClient();
  }
}
