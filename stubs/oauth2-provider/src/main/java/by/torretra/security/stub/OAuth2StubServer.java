/*
 * Stand-in for the outside OAuth2 sign-in providers (google, github, facebook, keycloak, todes), for
 * tries and tests only. A small authorization-code server on the loopback address: authorize,
 * token, user-info and logout under /{shape}/..., answering for the users it is given, with the
 * user-info attributes in the shape the designer's *UserInfo classes read. Codes and tokens are
 * random and kept in memory. No OpenID Connect (no id_token, no keys).
 *
 * Start: java -jar oauth2-provider-22.4.10.jar [port] [users], or -Doauth2.stub.port / -Doauth2.stub.users;
 * users: name[:role+role],... e.g. "alice:RS001,bob". Port 0 takes a free port.
 */
package by.torretra.security.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OAuth2StubServer {

  public static final String URL_PROPERTY = "oauth2.stub.url";
  public static final String PORT_PROPERTY = "oauth2.stub.port";
  public static final String USERS_PROPERTY = "oauth2.stub.users";
  public static final String CLIENT_ID = "report-designer";
  public static final String CLIENT_SECRET = "report-designer-secret";
  public static final List<String> SHAPES = List.of("google", "github", "facebook", "keycloak", "todes");
  private static final long TOKEN_SECONDS = 3600;

  private final SecureRandom random = new SecureRandom();
  private final List<StubUser> users;
  private final Map<String, Grant> codes = new ConcurrentHashMap<>();
  private final Map<String, Grant> tokens = new ConcurrentHashMap<>();
  private final HttpServer server;
  private final String url;

  public OAuth2StubServer(int port, String users) throws IOException {
    this.users = parseUsers(users);
    this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    this.server.createContext("/", this::handle);
    this.url = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty(PORT_PROPERTY, "0"));
    String users = args.length > 1 ? args[1] : System.getProperty(USERS_PROPERTY);
    OAuth2StubServer server = new OAuth2StubServer(port, users);
    server.start();
    System.out.println("OAuth2 stand-in at " + server.getUrl() + " for users " + users
        + " (start the designer with -D" + URL_PROPERTY + "=" + server.getUrl() + ")");
  }

  public OAuth2StubServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  public String getUrl() {
    return url;
  }

  private static List<StubUser> parseUsers(String text) {
    if (text == null || text.isBlank()) {
      throw new IllegalArgumentException("No users given: pass name[:role+role],... as " + USERS_PROPERTY);
    }
    List<StubUser> result = new ArrayList<>();
    for (String item : text.split(",")) {
      String[] parts = item.trim().split(":", 2);
      String name = parts[0].trim();
      if (name.isEmpty() || result.stream().anyMatch(user -> user.name.equals(name))) {
        throw new IllegalArgumentException("Empty or repeated user name in " + text);
      }
      List<String> roles = new ArrayList<>();
      if (parts.length > 1) {
        for (String role : parts[1].split("\\+")) {
          if (!role.isBlank()) {
            roles.add(role.trim());
          }
        }
      }
      result.add(new StubUser(result.size() + 1, name, roles));
    }
    return result;
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String[] path = exchange.getRequestURI().getPath().split("/");
      if (path.length == 3 && path[1].equals("picture")) {
        // Every picture URL gets the same blank 1×1 SVG, unlike real providers, which serve the
        // user's own image.
        send(exchange, 200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"1\" height=\"1\"/>");
      } else if (path.length != 3 || !SHAPES.contains(path[1])) {
        sendJson(exchange, 404, Map.of("error", "not_found"));
      } else if (path[2].equals("authorize")) {
        authorize(exchange, path[1]);
      } else if (path[2].equals("token") && exchange.getRequestMethod().equals("POST")) {
        token(exchange, path[1]);
      } else if (path[2].equals("userinfo")) {
        userInfo(exchange, path[1]);
      } else if (path[2].equals("logout")) {
        logout(exchange, path[1]);
      } else {
        sendJson(exchange, 404, Map.of("error", "not_found"));
      }
    } catch (RuntimeException ex) {
      sendJson(exchange, 400, Map.of("error", "invalid_request"));
    } finally {
      exchange.close();
    }
  }

  private void authorize(HttpExchange exchange, String shape) throws IOException {
    Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
    String redirectUri = params.get("redirect_uri");
    if (!CLIENT_ID.equals(params.get("client_id")) || redirectUri == null) {
      sendJson(exchange, 400, Map.of("error", "invalid_request"));
      return;
    }
    String hint = params.get("login_hint");
    // Signs in at once, with no login or consent page: the user named in login_hint, or else the
    // first user given. Real providers show the user a sign-in page at this step.
    StubUser user = hint == null ? users.get(0)
        : users.stream().filter(candidate -> candidate.name.equals(hint)).findFirst().orElse(null);
    String query;
    if (!"code".equals(params.get("response_type"))) {
      query = "error=unsupported_response_type";
    } else if (user == null) {
      query = "error=access_denied";
    } else {
      String code = randomValue();
      codes.put(code, new Grant(shape, user, redirectUri, params.getOrDefault("scope", ""), Instant.now().plusSeconds(60)));
      query = "code=" + encode(code);
    }
    if (params.get("state") != null) {
      query += "&state=" + encode(params.get("state"));
    }
    exchange.getResponseHeaders().set("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + query);
    exchange.sendResponseHeaders(302, -1);
  }

  private void token(HttpExchange exchange, String shape) throws IOException {
    Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    if (!clientAuthenticated(exchange, params)) {
      exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"oauth2-stub\"");
      sendJson(exchange, 401, Map.of("error", "invalid_client"));
      return;
    }
    if (!"authorization_code".equals(params.get("grant_type"))) {
      sendJson(exchange, 400, Map.of("error", "unsupported_grant_type"));
      return;
    }
    Grant grant = params.get("code") == null ? null : codes.remove(params.get("code"));
    if (grant == null || !grant.shape.equals(shape) || grant.expiresAt.isBefore(Instant.now())
        || !grant.redirectUri.equals(params.get("redirect_uri"))) {
      sendJson(exchange, 400, Map.of("error", "invalid_grant"));
      return;
    }
    String accessToken = randomValue();
    tokens.put(accessToken, new Grant(shape, grant.user, grant.redirectUri, grant.scope, Instant.now().plusSeconds(TOKEN_SECONDS)));
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("access_token", accessToken);
    body.put("token_type", "Bearer");
    body.put("expires_in", TOKEN_SECONDS);
    body.put("scope", grant.scope);
    exchange.getResponseHeaders().set("Cache-Control", "no-store");
    sendJson(exchange, 200, body);
  }

  private boolean clientAuthenticated(HttpExchange exchange, Map<String, String> params) {
    String clientId = params.get("client_id");
    String secret = params.get("client_secret");
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    if (header != null && header.startsWith("Basic ")) {
      String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
      clientId = decode(pair[0]);
      secret = pair.length > 1 ? decode(pair[1]) : null;
    }
    return CLIENT_ID.equals(clientId) && CLIENT_SECRET.equals(secret);
  }

  private void userInfo(HttpExchange exchange, String shape) throws IOException {
    Grant grant = bearerGrant(exchange, shape);
    if (grant == null) {
      sendInvalidToken(exchange);
      return;
    }
    sendJson(exchange, 200, attributes(shape, grant.user));
  }

  private void logout(HttpExchange exchange, String shape) throws IOException {
    Grant grant = bearerGrant(exchange, shape);
    if (grant == null) {
      sendInvalidToken(exchange);
      return;
    }
    tokens.values().remove(grant);
    System.out.println("OAuth2 stand-in: " + shape + " logout of " + grant.user.name);
    exchange.sendResponseHeaders(204, -1);
  }

  private Grant bearerGrant(HttpExchange exchange, String shape) {
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    Grant grant = header == null || !header.startsWith("Bearer ") ? null : tokens.get(header.substring(7).trim());
    return grant != null && grant.shape.equals(shape) && grant.expiresAt.isAfter(Instant.now()) ? grant : null;
  }

  private void sendInvalidToken(HttpExchange exchange) throws IOException {
    exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
    sendJson(exchange, 401, Map.of("error", "invalid_token"));
  }

  /**
   * The user's attributes as each provider's user-info answer carries them.
   */
  private Map<String, Object> attributes(String shape, StubUser user) {
    // Ids here are fixed by the user's name (a name-based UUID, or the list position for github),
    // and every email is name@localhost. Real providers return the account's own id and address.
    String id = UUID.nameUUIDFromBytes(user.name.getBytes(StandardCharsets.UTF_8)).toString();
    String email = user.name + "@localhost";
    String picture = url + "/picture/" + encode(user.name);
    Map<String, Object> result = new LinkedHashMap<>();
    switch (shape) {
      case "google":
        result.put("sub", id);
        result.put("name", user.name);
        result.put("email", email);
        result.put("email_verified", true);
        result.put("picture", picture);
        break;
      case "github":
        result.put("login", user.name);
        result.put("id", user.number);
        result.put("avatar_url", picture);
        result.put("name", user.name);
        result.put("email", email);
        break;
      case "facebook":
        result.put("id", id);
        result.put("name", user.name);
        result.put("email", email);
        result.put("picture", Map.of("data", Map.of("url", picture)));
        break;
      case "keycloak":
        result.put("sub", id);
        result.put("name", user.name);
        result.put("preferred_username", user.name);
        result.put("email", email);
        result.put("realm_access", Map.of("roles", user.roles));
        break;
      default: // todes: a serialized authentication whose principal carries the claims
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", user.name);
        claims.put("userId", id);
        claims.put("email", email);
        claims.put("picture", picture);
        claims.put("authorities", user.roles);
        List<Object> authorities = new ArrayList<>();
        user.roles.forEach(role -> authorities.add(Map.of("authority", role)));
        result.put("name", user.name);
        result.put("authorities", authorities);
        result.put("principal", Map.of("claims", claims));
        break;
    }
    return result;
  }

  private String randomValue() {
    byte[] bytes = new byte[24];
    random.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  private static Map<String, String> parseForm(String text) {
    Map<String, String> result = new HashMap<>();
    if (text != null) {
      for (String pair : text.split("&")) {
        if (!pair.isEmpty()) {
          String[] parts = pair.split("=", 2);
          result.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
        }
      }
    }
    return result;
  }

  private static String encode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }

  private static String decode(String value) {
    return URLDecoder.decode(value, StandardCharsets.UTF_8);
  }

  private static void sendJson(HttpExchange exchange, int status, Map<String, ?> body) throws IOException {
    StringBuilder json = new StringBuilder();
    writeJson(json, body);
    send(exchange, status, "application/json;charset=UTF-8", json.toString());
  }

  private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static void writeJson(StringBuilder out, Object value) {
    if (value instanceof Map) {
      out.append('{');
      String separator = "";
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        out.append(separator);
        writeJson(out, entry.getKey().toString());
        out.append(':');
        writeJson(out, entry.getValue());
        separator = ",";
      }
      out.append('}');
    } else if (value instanceof List) {
      out.append('[');
      String separator = "";
      for (Object item : (List<?>) value) {
        out.append(separator);
        writeJson(out, item);
        separator = ",";
      }
      out.append(']');
    } else if (value instanceof String) {
      out.append('"');
      for (char c : ((String) value).toCharArray()) {
        if (c == '"' || c == '\\') {
          out.append('\\').append(c);
        } else if (c < 0x20) {
          out.append(String.format("\\u%04x", (int) c));
        } else {
          out.append(c);
        }
      }
      out.append('"');
    } else {
      out.append(value);
    }
  }

  private static final class StubUser {
    private final int number;
    private final String name;
    private final List<String> roles;

    private StubUser(int number, String name, List<String> roles) {
      this.number = number;
      this.name = name;
      this.roles = roles;
    }
  }

  private static final class Grant {
    private final String shape;
    private final StubUser user;
    private final String redirectUri;
    private final String scope;
    private final Instant expiresAt;

    private Grant(String shape, StubUser user, String redirectUri, String scope, Instant expiresAt) {
      this.shape = shape;
      this.user = user;
      this.redirectUri = redirectUri;
      this.scope = scope;
      this.expiresAt = expiresAt;
    }
  }
}
