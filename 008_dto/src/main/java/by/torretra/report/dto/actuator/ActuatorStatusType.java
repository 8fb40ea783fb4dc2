package by.torretra.report.dto.actuator;

/**
 * Constant names are the exact text Enum.valueOf accepts: UP or DOWN, as health reports them.
 */
public enum ActuatorStatusType {
    UP, DOWN
}
