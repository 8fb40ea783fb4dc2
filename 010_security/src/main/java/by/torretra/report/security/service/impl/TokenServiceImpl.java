package by.torretra.report.security.service.impl;

import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.service.TokenService;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.security.Key;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.stereotype.Service;

@Service
public class TokenServiceImpl implements TokenService {
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String ISSUED_AT = "issuedAt";
    private static final String EXPIRES_AT = "expiresAt";
    private static final String KEY = "<secret-key>";
    /**
     * Made once with the service, so every token it issues is signed with the same HS512 key and
     * can be verified with it later.
     */
    private final Key signingKey = Keys.secretKeyFor(SignatureAlgorithm.HS512);

    @Override
    public OAuth2AccessToken createToken(UserDto user) {

        Map<String, Object> claims = new HashMap<>();

        claims.put(ID, user.getProviderId());
        claims.put(NAME, user.getName());
        claims.put(EMAIL, user.getEmail());

        var issuedAt = Instant.now();
        claims.put(ISSUED_AT, Date.from(issuedAt));

        // The clock is read a second time, so the lifetime is 10 hours plus the few milliseconds
        // between the two reads. For example, issued at 08:00:00.000 gives expiry at about
        // 18:00:00.002.
        var expiresAt = Instant.now().plus(10L, ChronoUnit.HOURS);
        claims.put(EXPIRES_AT, Date.from(expiresAt));

        JwtBuilder jwtBuilder = Jwts.builder();
        // setClaims replaces the whole body, so the expiry is set after it.
        jwtBuilder.setClaims(claims);
        jwtBuilder.setExpiration(Date.from(expiresAt));

        // Signed with the service's HS512 key
        var token = jwtBuilder.signWith(signingKey).compact();

        // These are the same issuedAt and expiresAt instants that were written into the claims.
        return new OAuth2AccessToken(OAuth2AccessToken.TokenType.BEARER, token, issuedAt, expiresAt);
    }
}
