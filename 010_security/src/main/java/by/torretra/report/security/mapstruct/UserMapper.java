/*
 * MapStruct mapper between the stored user entity and the user DTO in both directions; INSTANCE
 * holds the implementation that MapStruct generates.
 */
package by.torretra.report.security.mapstruct;

import by.torretra.report.security.entity.User;
import by.torretra.security.springclient.dto.UserDto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface UserMapper {

  UserMapper INSTANCE = Mappers.getMapper(UserMapper.class);

  UserDto mapToUserDto(User user);

  User mapToUser(UserDto user);

}
