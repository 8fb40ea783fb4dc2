/*
 * Request bean for registering a local user, filled by Jackson through the setters; a missing
 * field stays null, and no field is checked or trimmed here.
 */
package by.torretra.report.security.api.dto;

/**
 * Body of POST /registration, e.g. {"userName": "ivan", "password": "secret", "email": "ivan@mail.by"}.
 */
public class User2Register {

  private String userName;
  private String password;
  private String email;

  public String getUserName() {
    return userName;
  }

  public String getPassword() {
    return password;
  }

  public String getEmail() {
    return email;
  }

  public void setUserName(final String userName) {
    this.userName = userName;
  }

  public void setPassword(final String password) {
    this.password = password;
  }

  public void setEmail(final String email) {
    this.email = email;
  }
}
