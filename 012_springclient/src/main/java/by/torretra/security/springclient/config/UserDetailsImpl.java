/*
 * Adapts a UserDto to Spring Security's UserDetails, reading the name and password from the dto on
 * every call rather than copying them.
 */
package by.torretra.security.springclient.config;

import by.torretra.security.springclient.dto.UserDto;

import java.util.Collection;
import java.util.Collections;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The stored user as HTTP Basic sees it: its name and encoded password, no authorities, and an
 * account that is always usable.
 */
public class UserDetailsImpl implements UserDetails {
    private static final long serialVersionUID = 1L;

    private final UserDto user;

    /**
     * The dto is not checked: a null one makes getPassword and getUsername throw
     * NullPointerException.
     */
    public UserDetailsImpl(final UserDto user) {
        this.user = user;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return Collections.emptyList();
    }

    @Override
    public String getPassword() {
        return user.getPassword();
    }

    @Override
    public String getUsername() {
        return user.getName();
    }

    /**
     * With these four fixed at true, Spring Security's account-status checks never reject the
     * user, so a sign-in fails only on the name or the password.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
