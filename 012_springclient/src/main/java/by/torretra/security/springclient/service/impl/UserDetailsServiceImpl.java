/*
 * Lets Spring Security's username/password login find users. loadUserByUsername asks UserService
 * for a user stored under the Auth.basic provider with the given name, then wraps that user in
 * UserDetailsImpl. UserService comes in through the constructor.
 */
package by.torretra.security.springclient.service.impl;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.config.UserDetailsImpl;
import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.service.UserService;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class UserDetailsServiceImpl implements UserDetailsService {

    private static final Logger log = LogManager.getLogger(UserDetailsServiceImpl.class);
    private final UserService userService;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // Only Auth.basic users are searched, so a name that exists only under another provider
        // counts as not found.
        Optional<UserDto> userOpt = userService.getUserByProviderAndName(Auth.basic, username);
        if (!userOpt.isPresent()) {
            log.info("While authorization User " + username + " not found");
            // The UserDetailsService contract expects an exception, not a null return, for an
            // unknown name.
            throw new UsernameNotFoundException(username);
        }

        return new UserDetailsImpl(userOpt.get());
    }

    public UserDetailsServiceImpl(final UserService userService) {
        this.userService = userService;
    }
}
