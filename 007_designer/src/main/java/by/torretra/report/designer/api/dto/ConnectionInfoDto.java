/*
 * JSON answer of a connection test: the database product and JDBC driver, each with its name and
 * version, under the property names that ConnectionJobsTest reads back.
 */
package by.torretra.report.designer.api.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonAutoDetect
public class ConnectionInfoDto {

    @JsonProperty("databaseProductName") String databaseProductName;
    @JsonProperty("databaseProductVersion") String databaseProductVersion;
    @JsonProperty("driverName") String driverName;
    @JsonProperty("driverVersion") String driverVersion;

}
