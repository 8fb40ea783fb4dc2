/*
 * Jackson-mapped settings entry that links a settings string to a user by userId and to a
 * subsystem by key. The same explicit JSON names on fields and setters fix the wire format. Unlike
 * UserDto, this class is not Serializable.
 */
package by.torretra.security.springclient.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect
public class UserSettingsDto {
    @JsonProperty("id")
    private Integer id;

    /**
     * Boxed, so absent values remain null.
     */
    @JsonProperty("userId")
    private Integer userId;

    @JsonProperty("subsystemKey")
    private String subsystemKey;

    /**
     * Kept as an opaque string that this class never parses.
     */
    @JsonProperty("settings")
    private String settings;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getSubsystemKey() {
        return subsystemKey;
    }

    public String getSettings() {
        return settings;
    }

    @JsonProperty("id")
    public void setId(final Integer id) {
        this.id = id;
    }

    @JsonProperty("userId")
    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    @JsonProperty("subsystemKey")
    public void setSubsystemKey(final String subsystemKey) {
        this.subsystemKey = subsystemKey;
    }

    @JsonProperty("settings")
    public void setSettings(final String settings) {
        this.settings = settings;
    }
}
