/*
 * MapStruct mapper between the user settings entity and its DTO in both directions;
 * Mappers.getMapper resolves INSTANCE by loading the class named after this interface with an Impl
 * suffix.
 */
package by.torretra.report.security.mapstruct;

import by.torretra.report.security.entity.UserSettings;
import by.torretra.security.springclient.dto.UserSettingsDto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface UserSettingsMapper {

  UserSettingsMapper INSTANCE = Mappers.getMapper(UserSettingsMapper.class);

  UserSettingsDto mapToUserSettingsDto(UserSettings userSettings);

  UserSettings mapToUserSettings(UserSettingsDto userSettings);

}
