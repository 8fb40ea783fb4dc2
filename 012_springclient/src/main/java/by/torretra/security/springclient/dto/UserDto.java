/*
 * Jackson-mapped user record that holds the owning provider, the id within that provider, display
 * fields and a password. Each field and its setter carry the same explicit JSON name, so renaming
 * a Java member does not change the wire format. The class is Serializable and keeps a fixed
 * serialVersionUID.
 */
package by.torretra.security.springclient.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonAutoDetect
public class UserDto implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after changes that Java serialization
     * treats as compatible.
     */
    private static final long serialVersionUID = -8598951430513926661L;

    /**
     * Boxed Integer, so an id missing from the JSON stays null instead of becoming 0.
     */
    @JsonProperty("id")
    private Integer id;

    /**
     * Held as a plain string, unlike the Auth enum passed to UserService elsewhere.
     */
    @JsonProperty("provider")
    private String provider;

    @JsonProperty("providerId")
    private String providerId;

    @JsonProperty("name")
    private String name;

    /**
     * Mapped on both the getter side and the setter, so the password is written out whenever this
     * object is serialized, as well as read in.
     */
    @JsonProperty("password")
    private String password;

    @JsonProperty("email")
    private String email;

    @JsonProperty("picture")
    private String picture;

    public Integer getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }

    @JsonProperty("id")
    public void setId(final Integer id) {
        this.id = id;
    }

    @JsonProperty("provider")
    public void setProvider(final String provider) {
        this.provider = provider;
    }

    @JsonProperty("providerId")
    public void setProviderId(final String providerId) {
        this.providerId = providerId;
    }

    @JsonProperty("name")
    public void setName(final String name) {
        this.name = name;
    }

    @JsonProperty("password")
    public void setPassword(final String password) {
        this.password = password;
    }

    @JsonProperty("email")
    public void setEmail(final String email) {
        this.email = email;
    }

    @JsonProperty("picture")
    public void setPicture(final String picture) {
        this.picture = picture;
    }

}
