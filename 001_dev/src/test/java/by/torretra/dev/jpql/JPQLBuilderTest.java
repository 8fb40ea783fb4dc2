/*
 * Checks how JPQLBuilder handles parameters: a subquery's parameters are renamed with the "sq_1_"
 * prefix when it is nested in an outer query, and bounds added by between stay in the parameter
 * map after further conditions are added.
 */
package by.torretra.dev.jpql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class JPQLBuilderTest {

    @Test
    void subqueryPrefixRenamesOnlyParameters() {
        JPQLBuilder sub = new JPQLBuilder("select c.id from City c")
                .where("c.name = :name or c.name = :name2", Map.of("name", "Minsk", "name2", "Brest"));
        JPQLBuilder outer = new JPQLBuilder("select p from Person p");
        // The expected text shows ":name" and ":name2" both renamed while "c.name" is left as it
        // is, so the prefix is applied to whole parameter names only.
        outer.where(outer.createExpression().in("p.cityId", sub));

        assertEquals("select p from Person p where (p.cityId in (select c.id from City c where"
                + " (c.name = :sq_1_name or c.name = :sq_1_name2)))", outer.build());
        // The outer builder holds only the renamed names; the original names from the subquery are
        // not kept.
        assertEquals(Set.of("sq_1_name", "sq_1_name2"), outer.getParams().keySet());
    }

    @Test
    void betweenKeepsItsBoundsBesideLaterConditions() {
        JPQLBuilder builder = new JPQLBuilder("select p from Person p");
        Expression expression = builder.createExpression();
        expression.and().between("p.age", 100, 500);
        for (int i = 0; i < 9; i++) {
            expression.and().equal("p.name", "n" + i);
        }
        expression.and().equal("p.age", 300);
        builder.where(expression);

        assertTrue(builder.getParams().containsValue(100));
        // Two bounds from between, nine names and one more age value: 2 + 9 + 1 = 12 parameters.
        assertEquals(12, builder.getParams().size());
    }
}
