/*
 * Writes user info from the security client library into the local user table through
 * UserRepository. save is an upsert keyed by provider name and provider id: it loads the matching
 * row or starts a new one, copies the profile fields over it and saves it.
 */
package by.torretra.report.security.repository.impl;

import by.torretra.report.security.entity.User;
import by.torretra.report.security.repository.UserRepository;
import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.model.UserInfo;
import by.torretra.security.springclient.web.authentication.UserInfoRepository;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

@Service
public class CrudUserInfoRepository implements UserInfoRepository {

  private final UserRepository userRepository;

  public CrudUserInfoRepository(UserRepository crudUserRepository) {
    this.userRepository = crudUserRepository;
  }

  @Override
  public void save(@NotNull UserInfo user2save) {
    // The provider is matched by its enum name, the same form that setProvider stores below, so
    // rows written here are found again on the next save.
    Optional<User> userOpt = userRepository.findByProviderAndProviderId(user2save.getProvider().name(), user2save.getId());
    // orElse builds a new User even when a row exists, and that spare object is then dropped; a
    // found row keeps its id, so saving it updates that row rather than adding one.
    User user = userOpt.orElse(new User());
    user.setProvider(user2save.getProvider().name());
    user.setProviderId(user2save.getId());
    // Name, email and picture are overwritten from the incoming info on every save, so a later
    // sign-in replaces the earlier values.
    user.setName(user2save.getName());
    user.setEmail(user2save.getEmail());
    user.setPicture(user2save.getImageUrl());
    userRepository.save(user);
  }

  @Override
  public List<UserInfo> getAll() {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public Optional<UserInfo> getByIdAndProvider(String providerUserId, Auth provider) {
    throw new UnsupportedOperationException("Not supported yet");
  }
}
