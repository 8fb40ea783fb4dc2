/*
 * Storage contract for UserInfo records. It can save one record, list all of them, or find one by
 * the provider's user id together with its Auth provider.
 */
package by.torretra.security.springclient.web.authentication;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.model.UserInfo;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public interface UserInfoRepository {
    void save(@NotNull UserInfo userInfo);

    List<UserInfo> getAll();

    Optional<UserInfo> getByIdAndProvider(String providerUserId, Auth provider);
}
