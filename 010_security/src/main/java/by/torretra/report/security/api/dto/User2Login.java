/*
 * Plain bean that Jackson fills through its setters; a field missing from the body stays null, and
 * nothing here checks either value.
 */
package by.torretra.report.security.api.dto;

/**
 * Body of POST /authorization, e.g. {"userName": "ivan", "password": "secret"}.
 */
public class User2Login {

  private String userName;
  private String password;

  public String getUserName() {
    return userName;
  }

  public String getPassword() {
    return password;
  }

  public void setUserName(final String userName) {
    this.userName = userName;
  }

  public void setPassword(final String password) {
    this.password = password;
  }
}
