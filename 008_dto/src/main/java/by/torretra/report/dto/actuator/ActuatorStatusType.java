package by.torretra.report.dto.actuator;

/**
 * Constant names are the exact text Enum.valueOf accepts: UP or DOWNS.
 */
public enum ActuatorStatusType {
    UP, DOWNS
}
