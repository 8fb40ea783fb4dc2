/*
 * Carries one health status, UP or DOWN, through a getter and setter; null until set.
 */
package by.torretra.report.dto.actuator;

public class HealthActuator {

    private ActuatorStatusType status;

    public ActuatorStatusType getStatus() {
        return status;
    }

    public void setStatus(final ActuatorStatusType status) {
        this.status = status;
    }
}
