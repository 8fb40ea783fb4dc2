/*
 * Checks that the shared mapper reads an actuator health answer of DOWN into the status enum of
 * HealthActuator.
 */
package by.torretra.report.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.report.dto.actuator.HealthActuator;
import by.torretra.report.dto.bind.Json;

import org.junit.jupiter.api.Test;

class DtoJsonTest {

    @Test
    void healthDownIsRead() throws Exception {
        assertEquals("DOWN", Json.MAPPER.readValue("{\"status\":\"DOWN\"}", HealthActuator.class).getStatus().name());
    }
}
