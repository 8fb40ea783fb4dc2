/*
 * Handles sign-up and password sign-in for users stored under the local provider, both as JSON
 * POST endpoints. Registration rejects a name already taken under the local provider and then
 * hands creation to the user service. Sign-in checks the password, builds a local user-info object
 * with two fixed authorities and asks the token service for an access token. It wraps that token,
 * with the client registration kept under the local provider's name, into an authorization. That
 * authorization is saved, tied to the browser and placed in the security context, and the reply
 * carries the token and authorization id as a query string.
 */
package by.torretra.report.security.api;

import by.torretra.report.exception.ReportAuthenticationException;
import by.torretra.report.exception.ReportRuntimeException;
import by.torretra.report.security.api.dto.User2Login;
import by.torretra.report.security.api.dto.User2Register;
import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.AuthorizationManager;
import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.model.LocalUserInfo;
import by.torretra.security.springclient.model.Oauth2Authorization;
import by.torretra.security.springclient.service.TokenService;
import by.torretra.security.springclient.service.UserService;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClient;
import org.springframework.security.oauth2.client.authentication.OAuth2AuthenticationToken;
import org.springframework.security.oauth2.client.registration.ClientRegistration;
import org.springframework.security.oauth2.client.registration.ClientRegistrationRepository;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriComponentsBuilder;

@RestController
public class AuthController {
  private static final Logger log = LoggerFactory.getLogger(AuthController.class);

  private final UserService userService;
  private final PasswordEncoder passwordEncoder;
  private final TokenService tokenService;
  private final ClientRegistrationRepository clientRegistrationRepository;

  @PostMapping(value = "/registration", produces = {MediaType.APPLICATION_JSON_VALUE})
  public ResponseEntity<UserDto> registerUser(@RequestBody User2Register user) {
    // The lookup is limited to the local provider, so this check only sees names registered with
    // the local provider.
    Optional<UserDto> userOpt = userService.getUserByProviderAndName(Auth.local, user.getUserName());
    if (userOpt.isPresent())
      throw new ReportRuntimeException(String.format("Пользователь \"%s\" уже зарегистрирован",
          user.getUserName()));
    // ResponseEntity.of answers 200 with the created user when the Optional holds one, and 404
    // when it is empty.
    return ResponseEntity.of(
        userService.create(Auth.local, user.getUserName(), user.getPassword(), user.getEmail(), ""));
  }

  @PostMapping("/authorization")
  public ResponseEntity<String> authorizeUser(@RequestBody User2Login user2Login, HttpServletRequest request,
                                              HttpServletResponse response) {
    // An unknown name and a wrong password raise the same exception with the same message, so the
    // reply does not show which check failed.
    UserDto user = userService.getUserByProviderAndName(Auth.local, user2Login.getUserName()).
        orElseThrow(() -> new ReportAuthenticationException("Введены не верные логин/пароль"));
    // The raw password from the request goes first and the stored encoded value second, as
    // PasswordEncoder.matches expects.
    if (!passwordEncoder.matches(user2Login.getPassword(), user.getPassword()))
      throw new ReportAuthenticationException("Введены не верные логин/пароль");

    Map<String, Object> attributes = new HashMap<>();
    // The id attribute is filled from the provider id, not from a database key.
    attributes.put("id", user.getProviderId());
    attributes.put("name", user.getName());
    attributes.put("email", user.getEmail());
    LocalUserInfo userInfo = new LocalUserInfo(attributes);
    // Every local sign-in gets these same two authorities whatever the user; they are added to the
    // collection that getAuthorities returns after the object is built.
    userInfo.getAuthorities().add(new SimpleGrantedAuthority("RS001"));
    userInfo.getAuthorities().add(new SimpleGrantedAuthority("RS002"));

    // The registration must be configured under the local enum's name; without it no authorized
    // client can be built, so sign-in stops here before any token is created.
    ClientRegistration clientRegistration = clientRegistrationRepository.findByRegistrationId(Auth.local.name());
    if (clientRegistration == null) {
      throw new ReportRuntimeException("Некорректно настроена авторизация");
    }

    OAuth2AccessToken accessToken = tokenService.createToken(user);
    // The user's name becomes the principal name that binds the token to this client registration.
    final OAuth2AuthorizedClient authorizedClient = new OAuth2AuthorizedClient(clientRegistration,
        user.getName(), accessToken);
    Oauth2Authorization authorization = new Oauth2Authorization(authorizedClient, userInfo);

    // Saving comes first because the cookie needs the id that save returns.
    UUID authorizationId = AuthorizationManager.save(authorization);
    // The browser keeps it in the cookie that later requests are recognised by, as in the OAuth2 sign-in.
    AuthorizationManager.addCookie(request, response, authorizationId);

    // This marks the current request as signed in; the registration id recorded in the token is
    // the same local name used for the lookup above.
    Authentication authentication = new OAuth2AuthenticationToken(userInfo, userInfo.getAuthorities(), Auth.local.name());
    SecurityContextHolder.getContext().setAuthentication(authentication);

    // Starting from an empty URI leaves only the query part, for example
    // "?token=abc&authorization_uuid=<id>", which the client receives as a plain string.
    String queryParams = UriComponentsBuilder.fromUriString("")
        .queryParam("token", authorization.getAuthorizedClient().getAccessToken().getTokenValue())
        .queryParam("authorization_uuid", authorizationId)
        .build().toUriString();
    return ResponseEntity.ok(queryParams);
  }

  /**
   * All four collaborators come in through this single constructor, which Spring uses for
   * injection.
   */
  public AuthController(final UserService userService, final PasswordEncoder passwordEncoder,
                        final TokenService tokenService, final ClientRegistrationRepository clientRegistrationRepository) {
    this.userService = userService;
    this.passwordEncoder = passwordEncoder;
    this.tokenService = tokenService;
    this.clientRegistrationRepository = clientRegistrationRepository;
  }

}
