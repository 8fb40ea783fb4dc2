/*
 * Builds versioned UI API paths by joining private segments through nested classes: UI adds "/ui",
 * V1 adds "/api/v1", and User adds "/user". So RECEIVE_USER is "/ui/api/v1/user".
 */
package by.torretra.security.api;

public class Endpoint {

  private Endpoint() {

  }

  private static final String API = "/api";
  private static final String SETTINGS = "/settings";
  private static final String USER = "/user";


  public static class UI {

    private static final String VERSION = "/ui";

    private UI() {
    }

    public static class V1 {

      private static final String VERSION = UI.VERSION + Endpoint.API + "/v1";

      private V1() {
      }

      public static class User {

        private static final String ROOT = V1.VERSION + USER;
        public static final String RECEIVE_USER = ROOT;
        public static final String RECEIVE_USER_SETTINGS = ROOT + SETTINGS;
        /**
         * Same string as RECEIVE_USER_SETTINGS.
         */
        public static final String SAVE_USER_SETTINGS = ROOT + SETTINGS;

        private User() {
        }
      }

    }
  }
}
