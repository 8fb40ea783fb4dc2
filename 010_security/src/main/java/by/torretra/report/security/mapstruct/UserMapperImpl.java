/*
 * Copies a User entity to a UserDto and back, one property at a time in both directions, including
 * the id and the encoded password; a null input gives null.
 */
package by.torretra.report.security.mapstruct;

import by.torretra.report.security.entity.User;
import by.torretra.security.springclient.dto.UserDto;

/**
 * Renaming this class breaks UserMapper.INSTANCE.
 */
public class UserMapperImpl implements UserMapper {

  public UserDto mapToUserDto(User user) {
    if ( user == null ) {
      return null;
    }

    UserDto userDto = new UserDto();

    userDto.setId( user.getId() );
    userDto.setProvider( user.getProvider() );
    userDto.setProviderId( user.getProviderId() );
    userDto.setName( user.getName() );
    userDto.setPassword( user.getPassword() );
    userDto.setEmail( user.getEmail() );
    userDto.setPicture( user.getPicture() );

    return userDto;
  }

  public User mapToUser(UserDto user) {
    if ( user == null ) {
      return null;
    }

    User userEntity = new User();

    // Keeping the id means the entity made from a dto of a stored user equals that stored user,
    // since User.equals compares ids.
    userEntity.setId( user.getId() );
    userEntity.setProvider( user.getProvider() );
    userEntity.setProviderId( user.getProviderId() );
    userEntity.setName( user.getName() );
    userEntity.setPassword( user.getPassword() );
    userEntity.setEmail( user.getEmail() );
    userEntity.setPicture( user.getPicture() );

    return userEntity;
  }
}
