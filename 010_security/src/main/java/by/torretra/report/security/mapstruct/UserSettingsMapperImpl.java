/*
 * Backs UserSettingsMapper.INSTANCE, which finds this class by its name. It copies id, user id,
 * subsystem key and settings one to one, building a new object in each direction.
 */
package by.torretra.report.security.mapstruct;

import by.torretra.report.security.entity.UserSettings;
import by.torretra.security.springclient.dto.UserSettingsDto;

public class UserSettingsMapperImpl implements UserSettingsMapper {

  public UserSettingsDto mapToUserSettingsDto(UserSettings userSettings) {
    // A null input gives a null result, not an empty DTO.
    if ( userSettings == null ) {
      return null;
    }

    UserSettingsDto userSettingsDto = new UserSettingsDto();

    userSettingsDto.setId( userSettings.getId() );
    userSettingsDto.setUserId( userSettings.getUserId() );
    userSettingsDto.setSubsystemKey( userSettings.getSubsystemKey() );
    userSettingsDto.setSettings( userSettings.getSettings() );

    return userSettingsDto;
  }

  /**
   * The same null rule applies in this direction too; values pass through unchanged, so a DTO
   * without an id gives an entity without an id.
   */
  public UserSettings mapToUserSettings(UserSettingsDto userSettings) {
    if ( userSettings == null ) {
      return null;
    }

    UserSettings userSettingsEntity = new UserSettings();

    userSettingsEntity.setId( userSettings.getId() );
    userSettingsEntity.setUserId( userSettings.getUserId() );
    userSettingsEntity.setSubsystemKey( userSettings.getSubsystemKey() );
    userSettingsEntity.setSettings( userSettings.getSettings() );

    return userSettingsEntity;
  }
}
