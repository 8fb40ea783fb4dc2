/*
 * Lets an object expose and replace its JEXL expression text.
 */
package by.torretra.report.core.jexl;

public interface IJexl {

    String obtainExpression();
    void applyExpression(String expression);

}
