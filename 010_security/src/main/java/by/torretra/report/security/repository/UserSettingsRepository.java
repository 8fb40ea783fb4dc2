/*
 * Spring Data repository for user settings; the derived finder returns only the first row for a
 * user and subsystem key, so duplicate rows raise no error.
 */
package by.torretra.report.security.repository;

import by.torretra.report.security.entity.UserSettings;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserSettingsRepository extends CrudRepository<UserSettings, Integer> {

	Optional<UserSettings> findFirstByUserIdAndSubsystemKey(Integer userId, String subsystemKey);
}
