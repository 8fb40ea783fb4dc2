/*
 * Backs JEXL evaluation with a HashMap of named values; the map-taking constructor copies the
 * given entries, so later puts do not reach the source map.
 */
package by.torretra.report.core.jexl;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.lang3.StringUtils;

@NoArgsConstructor
public class Context implements JexlContext {

    @Getter(AccessLevel.PACKAGE)
    private final Map<String, Object> map = new HashMap<>();

    public Context(final Map<String, Object> map) {
        this.map.putAll(map);
    }

    @Override
    public boolean has(String name) {
        // Null, empty and whitespace-only names count as absent even when stored, so a key " " put
        // through set is reported missing by has.
        if (StringUtils.isBlank(name)) {
            return false;
        } else {
            return map.containsKey(name);
        }
    }

    @Override
    public Object get(String name) {
        return map.get(name);
    }

    @Override
    public void set(String name, Object value) {
        if (has(name)) {
            map.remove(name);
        }
        map.put(name, value);
    }

}
