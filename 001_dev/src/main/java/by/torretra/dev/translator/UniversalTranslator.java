/*
 * Copies bean properties from one object into another by matching property names and converts
 * values whose types differ. translate walks the target's properties that have both a getter and a
 * setter, reads the source property of the same name and sends each non-null value down a list,
 * array, conversion or copy-handler path. doConversion tries a primitive/wrapper pass-through
 * first, then a converter from the storage, then a recursive translate, then toString for String
 * targets. The storage and the copy handler are fixed at construction and are used by every call,
 * recursive ones included.
 */
package by.torretra.dev.translator;

import by.torretra.dev.string.CharSequenceConverter;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Лучше плохой перевод, чем хороший маппинг :) */
public class UniversalTranslator {

    private static final Logger log = LogManager.getLogger(UniversalTranslator.class);
    /**
     * Filled once in the constructor by copying the given storage; entries added to that storage
     * later are not seen here.
     */
    private final ConvertersStorage storage = new ConvertersStorage();
    private final CopyHandler copyHandler;

    public UniversalTranslator() {
        this(new ConvertersStorage());
    }

    /**
     * The CharSequence-to-String default is put into the passed storage before it is copied. It
     * therefore replaces any entry that storage holds for the same pair, and the passed storage
     * keeps the default afterwards.
     */
    public UniversalTranslator(ConvertersStorage storage, CopyHandler copyHandler) {
        // default converters
        storage.put(CharSequence.class, String.class, inp -> CharSequenceConverter.toString((CharSequence) inp));
        this.copyHandler = copyHandler;
        this.storage.putAll(storage);
    }

    public UniversalTranslator(CopyHandler copyHandler) {
        this(new ConvertersStorage(), copyHandler);
    }

    public UniversalTranslator(ConvertersStorage storage) {
        this(storage, new DumbCopyHandler());
    }

    /**
     * Creates the target through its no-argument constructor, then fills it; instantiation
     * failures are rethrown wrapped in RuntimeException.
     */
    public <T> T translate(Object source, Class<T> targetCls) {
        try {
            T target = targetCls.newInstance();
            return translate(source, target);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A source property is used only if it also has both a getter and a setter. A null source
     * value leaves a non-primitive target property as it was.
     */
    public <T> T translate(Object source, T target) {
        Map<String, PropertyDescriptor> sourceMap = mapFields(source.getClass());
        Map<String, PropertyDescriptor> targetMap = mapFields(target.getClass());

        targetMap.forEach((name, targetPD) -> {
            PropertyDescriptor sourcePD = sourceMap.get(name);
            if (sourcePD != null) {
                try {
                    Object value = sourcePD.getReadMethod().invoke(source);
                    if (value != null) {
                        // The list test uses the value's runtime class and the declared target
                        // type, while the array test uses both declared types. In the assignable
                        // case the current target value is passed to the copy handler;
                        // DumbCopyHandler returns the source value, so the reference is shared.
                        if (needsListTranslation(value, targetPD.getPropertyType()))
                            value = doListTranslation(value, sourcePD, targetPD);
                        else if (needsArrayTranslation(sourcePD, targetPD))
                            value = doArrayTranslation(value, targetPD.getPropertyType());
                        else if (!targetPD.getPropertyType().isAssignableFrom(value.getClass()))
                            value = doConversion(value, targetPD.getPropertyType());
                        else value = copyHandler.copy(this, value, targetPD.getReadMethod().invoke(target));
                        targetPD.getWriteMethod().invoke(target, value);
                    } else if (targetPD.getPropertyType().isPrimitive()) {
                        if (targetPD.getPropertyType() == boolean.class) {
                            targetPD.getWriteMethod().invoke(target, false);
                        } else {
                            // The zero of the property's own primitive type, e.g. (short) 0.
                            targetPD.getWriteMethod().invoke(target, Array.get(Array.newInstance(targetPD.getPropertyType(), 1), 0));
                        }
                    }
                } catch (IllegalAccessException | InvocationTargetException ignored) {
                    // Reflection failures skip only this property. A RuntimeException from
                    // conversion, such as a missing converter, is not caught here and ends the
                    // whole translation.
                    log.debug("due to translation ignored field: " + name);
                }
            } else log.debug("class " + source.getClass().getSimpleName() + " doesnt have field " + name);
        });
        return target;
    }

    private boolean needsListTranslation(Object source, Class<?> targetClass) {
        return List.class.isAssignableFrom(source.getClass()) && List.class.isAssignableFrom(targetClass);
    }

    private boolean needsArrayTranslation(PropertyDescriptor sourcePD, PropertyDescriptor targetPD) {
        return sourcePD.getPropertyType().isArray() && targetPD.getPropertyType().isArray();
    }

    /**
     * The element type comes from the getter's declared generic return type; for example,
     * List<Long> gives Long.
     */
    private Optional<Class<?>> extractListType(PropertyDescriptor listPD) {
        Method listGetter = listPD.getReadMethod();
        ParameterizedType listType = (ParameterizedType) listGetter.getGenericReturnType();
        Type[] types = listType.getActualTypeArguments();
        if (types.length == 1) {
            return Optional.of((Class<?>) types[0]);
        } else return Optional.empty();
    }

    /**
     * Builds a new array of the target component type with the same length. Elements are converted
     * one by one only when the component types are not assignable, and null elements are copied as
     * null.
     */
    private Object doArrayTranslation(Object source, Class<?> targetClass) {
        Object[] sourceArray = (Object[]) source;
        Class<?> sourceArrayClass = source.getClass().getComponentType();
        Class<?> targetArrayClass = targetClass.getComponentType();
        Object[] targetArray = (Object[]) Array.newInstance(targetArrayClass, sourceArray.length);
        boolean needConversion = !targetArrayClass.isAssignableFrom(sourceArrayClass);
        for (int i = 0; i < sourceArray.length; i++) {
            if (needConversion && sourceArray[i] != null) {
                targetArray[i] = doConversion(sourceArray[i], targetArrayClass);
            } else targetArray[i] = sourceArray[i];
        }
        return targetArray;
    }

    /**
     * Always returns a new ArrayList, even when the element types already match. Both getters must
     * declare exactly one type argument, otherwise a RuntimeException is thrown.
     */
    private Object doListTranslation(Object source, PropertyDescriptor sourcePD, PropertyDescriptor targetPD) {
        Optional<Class<?>> sourceListClassWrap = extractListType(sourcePD);
        Optional<Class<?>> targetListClassWrap = extractListType(targetPD);
        if (sourceListClassWrap.isPresent() && targetListClassWrap.isPresent()) {
            List targetList = new ArrayList<>();
            List value = (List) source;
            boolean needConversion = !targetListClassWrap.get().isAssignableFrom(sourceListClassWrap.get());
            value.forEach(val -> {
                if (needConversion && val != null) {
                    val = doConversion(val, targetListClassWrap.get());
                }
                targetList.add(val);
            });
            return targetList;
        } else throw new RuntimeException("Cant translate List object");
    }

    /**
     * For example, an Integer value for an int property passes the first step unchanged, and the
     * setter call unboxes it.
     */
    private Object doConversion(Object source, Class<?> targetClass) {
        if (isPrimitiveConversion(source.getClass(), targetClass)) return source;
        Optional<TypeConverter> converter = storage.get(source.getClass(), targetClass);
        if (converter.isPresent()) {
            return converter.get().convert(source);
        } else if (isTranslatable(source.getClass(), targetClass)) {
            // The nested value is translated into a new instance of targetClass with the same
            // storage and copy handler.
            return translate(source, targetClass);
        } else if (String.class.isAssignableFrom(targetClass)){
            // try to convert to toString method
            return source.toString();
        }
        else throw new RuntimeException("cant find proper converter for conversion from "
                + source.getClass().getName() + " to " + targetClass.getName());
    }

    /**
     * sourceClass is always a value's runtime class here, so it is never primitive; in practice
     * the second test does the matching, for example Integer or Boolean into a primitive property.
     */
    private boolean isPrimitiveConversion(Class<?> sourceClass, Class<?> targetClass) {
        boolean sourceIsPrimitiveTargetIsWrap = sourceClass.isPrimitive()
                && (Number.class.isAssignableFrom(targetClass) || Boolean.class.equals(targetClass));
        boolean targetIsPrimitiveSourceIsWrap = targetClass.isPrimitive()
                && (Number.class.isAssignableFrom(sourceClass) || Boolean.class.equals(sourceClass));

        return sourceIsPrimitiveTargetIsWrap || targetIsPrimitiveSourceIsWrap;
    }

    /**
     * Counts the target property names that also exist in the source and needs at least two, so
     * beans that share only one property, such as just id, are not translated.
     */
    private boolean isTranslatable(Class<?> sourceClass, Class<?> targetClass) {
        Map<String, PropertyDescriptor> sourceMap = mapFields(sourceClass);
        Map<String, PropertyDescriptor> targetMap = mapFields(targetClass);
        int matchedFields = 0;
        for (String name : targetMap.keySet()) {
            if (sourceMap.get(name) != null) matchedFields++;
        }
        return matchedFields > 1;
    }

    /**
     * Keeps only properties with both a getter and a setter and drops class. Keys are property
     * names, so beans are matched by name alone; introspection failures are rethrown as
     * RuntimeException.
     */
    private Map<String, PropertyDescriptor> mapFields(Class<?> cls) {
        Map<String, PropertyDescriptor> result = new HashMap<>();
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
                if ((pd.getReadMethod() != null) && (pd.getWriteMethod() != null) && !"class".equals(pd.getName()))
                    result.put(pd.getName(), pd);
            }
            return result;
        } catch (IntrospectionException e) {
            throw new RuntimeException("Can't read properties of " + cls.getName());
        }
    }
}
