package by.torretra.dev.object;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

/**
 * Returns true, if all readable and writable object properties are empty.
 * Null & empty string - its empty value. Boolean properties are ignored. Other any values, not empty.
 */
public class ObjectEmptyUtils {

    public static boolean allFieldsIsEmpty(Object object) {
        Class<?> clazz = object.getClass();
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
                if ((pd.getReadMethod() != null) && (pd.getWriteMethod() != null) && !"class".equals(pd.getName())) {
                    // The type is matched by its simple name, cut from the canonical name.
                    String[] nameParts = pd.getPropertyType().getCanonicalName().split("\\.");
                    String pdTypeName = nameParts[nameParts.length - 1];
                    if (pdTypeName.equals("String")) {
                        if ((pd.getReadMethod().invoke(object) != null) && (!pd.getReadMethod().invoke(object).equals(""))) return false;
                    } else if ((!pdTypeName.equals("boolean") && !pdTypeName.equals("String"))){
                        if ((pd.getReadMethod().invoke(object) != null)) return false;
                    }
                }
            }
        } catch (IntrospectionException e) {
            // Introspection failure is rethrown unchecked with the class name.
            throw new RuntimeException("Can't read properties of " + clazz.getName());
        } catch (IllegalAccessException | InvocationTargetException e) {
            // A failing getter leaves emptiness unknown, so it is rethrown rather than read as empty.
            throw new RuntimeException("Can't read properties of " + clazz.getName(), e);
        }
        return true;
    }
}
