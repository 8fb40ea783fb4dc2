/*
 * Holds settings that Spring Boot binds from properties under the auth prefix: a user settings
 * key, two lists of role names and three groups of URL patterns. Binding goes through the setters,
 * so a configured nested group replaces the default. Nested objects, lists and arrays start empty
 * rather than null, so callers can iterate over them even when a key is absent.
 */
package by.torretra.security.springclient.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "auth")
public class AuthConfig {

    /**
     * Has no default and stays null unless auth.user-settings-key, or another relaxed form of it,
     * is configured.
     */
    private String userSettingsKey;
    private Role roles = new Role();

    private AntPattern antPatterns = new AntPattern();

    public String getUserSettingsKey() {
        return userSettingsKey;
    }

    public Role getRoles() {
        return roles;
    }

    public AntPattern getAntPatterns() {
        return antPatterns;
    }

    public void setUserSettingsKey(final String userSettingsKey) {
        this.userSettingsKey = userSettingsKey;
    }

    public void setRoles(final Role roles) {
        this.roles = roles;
    }

    public void setAntPatterns(final AntPattern antPatterns) {
        this.antPatterns = antPatterns;
    }

    /**
     * Bound from auth.roles.show-app and auth.roles.available-in-app; an omitted list stays empty.
     */
    public static class Role {

        private List<String> showApp = new ArrayList<>();
        private List<String> availableInApp = new ArrayList<>();

        public List<String> getShowApp() {
            return showApp;
        }

        public List<String> getAvailableInApp() {
            return availableInApp;
        }

        public void setShowApp(final List<String> showApp) {
            this.showApp = showApp;
        }

        public void setAvailableInApp(final List<String> availableInApp) {
            this.availableInApp = availableInApp;
        }

    }

    public static class AntPattern {

        /**
         * Zero-length defaults let callers pass each array on without a null check; relaxed
         * binding maps auth.ant-patterns.permit-all to permitAll.
         */
        private String[] basic = new String[0];
        private String[] oauth2 = new String[0];
        private String[] permitAll = new String[0];

        public String[] getBasic() {
            return basic;
        }

        public String[] getOauth2() {
            return oauth2;
        }

        public String[] getPermitAll() {
            return permitAll;
        }

        public void setBasic(final String[] basic) {
            this.basic = basic;
        }

        public void setOauth2(final String[] oauth2) {
            this.oauth2 = oauth2;
        }

        public void setPermitAll(final String[] permitAll) {
            this.permitAll = permitAll;
        }

    }

}
