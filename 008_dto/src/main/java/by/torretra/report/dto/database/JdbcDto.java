/*
 * Carries one database connection's settings as JSON. Lombok's @Data supplies getters, setters,
 * equals, hashCode and toString over all seven fields, and each JSON name equals its field name.
 */
package by.torretra.report.dto.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.UUID;

/**
 * Connection settings; the names follow the core JDBC class, which it is copied to by property name.
 */
@Data
@JsonAutoDetect
public class JdbcDto {

    @JsonProperty("uniqueId")
    private UUID uniqueId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("vendor")
    private VendorDto vendor;

    @JsonProperty("jndiName")
    private String jndiName;

    @JsonProperty("url")
    private String url;

    @JsonProperty("user")
    private String user;

    @JsonProperty("password")
    private String password;
}
