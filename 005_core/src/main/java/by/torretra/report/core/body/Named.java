/*
 * Contract for objects that expose a name through getName.
 */
package by.torretra.report.core.body;

public interface Named {

    String getName();
}
