/*
 * A UserInfoRepository that keeps nothing. save ignores its argument, getAll returns a new empty
 * list on every call, and getByIdAndProvider always returns an empty Optional.
 */
package by.torretra.security.springclient.web.authentication;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public class InMemoryUserInfoRepository implements UserInfoRepository {

    @Override
    public void save(final @NotNull UserInfo user2save) {
    }

    @Override
    public List<UserInfo> getAll() {
        return new ArrayList<>();
    }

    @Override
    public Optional<UserInfo> getByIdAndProvider(final String providerUserId, final Auth provider) {
        return Optional.empty();
    }
}
