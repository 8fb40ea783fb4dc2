/*
 * Holds one ObjectMapper shared by all callers. It is mutable, so a later configure or
 * registerModule call on MAPPER changes how every caller reads and writes JSON.
 */
package by.torretra.report.dto.bind;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/**
 * Shared mapper: unknown properties are ignored and java.time values are supported.
 */
public final class Json {

    public static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private Json() {
    }
}
