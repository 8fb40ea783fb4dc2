/*
 * Holds shared message text constants; the private constructor blocks instantiation.
 */
package by.torretra.report.back.common;

public class Message {

    public static final String NOT_SUPPORTED_YET = "not supported yet";

    private Message() {
    }
}
