/*
 * Checks that TokenServiceImpl signs each token with its own key and writes the name and expiry
 * into the JWT claims.
 */
package by.torretra.report.security.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.security.springclient.dto.UserDto;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.security.Key;
import java.time.temporal.ChronoUnit;

import org.junit.jupiter.api.Test;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.test.util.ReflectionTestUtils;

class TokenServiceImplTest {

    private final TokenServiceImpl tokenService = new TokenServiceImpl();

    private Claims verify(OAuth2AccessToken token) {
        // Reads the private signingKey field by reflection, so renaming that field breaks these
        // tests. parseClaimsJws throws if the signature does not verify with this key or the token
        // has expired.
        Key key = (Key) ReflectionTestUtils.getField(tokenService, "signingKey");
        return Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(token.getTokenValue()).getBody();
    }

    private UserDto user(String name) {
        UserDto user = new UserDto();
        user.setProviderId("id-" + name);
        user.setName(name);
        user.setEmail(name + "@example.org");
        return user;
    }

    @Test
    void tokensOfSeparateCallsVerifyWithTheServiceKey() {
        OAuth2AccessToken first = tokenService.createToken(user("ann"));
        OAuth2AccessToken second = tokenService.createToken(user("bob"));

        assertEquals("ann", verify(first).get("name"));
        assertEquals("bob", verify(second).get("name"));
    }

    @Test
    void tokenCarriesItsExpiry() {
        OAuth2AccessToken token = tokenService.createToken(user("ann"));

        // JWT exp holds whole seconds, so the token's expiry is truncated before comparing: an
        // expiry 12.75 s into a minute reads back as 12 s.
        assertEquals(token.getExpiresAt().truncatedTo(ChronoUnit.SECONDS), verify(token).getExpiration().toInstant());
    }
}
