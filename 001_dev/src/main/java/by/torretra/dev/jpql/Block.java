/*
 * Holds one condition string in parentheses plus the named parameters it uses. and() returns
 * proxies that extend it, and JPQLBuilder reads its parameter map as the query's parameters.
 */
package by.torretra.dev.jpql;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

public class Block {
    private static final String BLOCK_PATTERN = " (%s) ";

    final JPQLBuilder builder;
    private String expression = "";
    private Map<String, Object> params = new HashMap<>();

    public Block(JPQLBuilder builder) {
        this.builder = builder;
    }

    public Operation or() {
        return Or.getOperation(builder, this);
    }

    public Operation and() {
        return And.getOperation(builder, this);
    }

    public String build() {
        // A blank expression builds to '', which the proxies treat as an empty block; 'a = :p'
        // builds to ' (a = :p) '.
        if (Strings.isBlank(expression)) {
            return "";
        }
        return String.format(BLOCK_PATTERN, expression);
    }

    String getExpression() {
        return expression;
    }

    void setExpression(String expression) {
        this.expression = expression;
    }

    Map<String, Object> getParams() {
        return params;
    }
}
