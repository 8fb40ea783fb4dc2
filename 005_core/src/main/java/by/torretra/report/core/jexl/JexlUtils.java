/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package by.torretra.report.core.jexl;

public class JexlUtils {
}
