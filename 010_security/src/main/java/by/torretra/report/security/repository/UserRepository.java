/*
 * Spring Data repository for users; both finders are derived from their method names and return
 * empty when no row matches.
 */
package by.torretra.report.security.repository;

import by.torretra.report.security.entity.User;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface UserRepository extends CrudRepository<User, Integer> {

  Optional<User> findByProviderAndProviderId(String provider, String id);

  Optional<User> findByProviderAndName(String provider, String name);
}
