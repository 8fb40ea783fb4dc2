/*
 * Builds a dotted JPQL path that starts at a root class's alias and follows a chain of metamodel
 * attributes. Each attribute added must be declared on the type reached so far: the root for the
 * first one, then the Java type of the previous attribute, or its element type for a
 * ListAttribute. A mismatch throws a RuntimeException. For example, root Order with customer and
 * then address gives "order.customer.address".
 */
package by.torretra.dev.jpql;

import java.util.Deque;
import java.util.LinkedList;
import java.util.StringJoiner;

import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.ListAttribute;

import org.jetbrains.annotations.NotNull;

public class PathBuilder {

    private final Class root;
    private Deque<Attribute> attributes = new LinkedList<>();

    public PathBuilder(@NotNull Class root) {
        this.root = root;
    }

    /**
     * The root is the class that declares the first attribute's Java member. An empty argument
     * list throws.
     */
    public static String build(@NotNull Attribute... fields) {
        if (fields.length == 0) {
            throw new RuntimeException("Список для построения пути для jpql-запроса пуст");
        }
        PathBuilder builder = new PathBuilder(fields[0].getJavaMember().getDeclaringClass());
        for (Attribute field: fields) {
            builder.get(field);
        }
        return builder.build();
    }

    public PathBuilder get(@NotNull Attribute field) {
        if (_checkAttribute(field)) {
            attributes.addLast(field);
        }
        return this;
    }

    /**
     * Either returns true or throws; _throwExceptionForClass never returns normally, so a rejected
     * attribute is never added.
     */
    private boolean _checkAttribute(Attribute field) throws RuntimeException {
        if (attributes.isEmpty()) {
            if (field.getDeclaringType().getJavaType().equals(root)) {
                return true;
            }
            _throwExceptionForClass(root, field);
        } else {
            Attribute last = attributes.peekLast();
            if (getAttributeJavaClass(last).equals(field.getDeclaringType().getJavaType())) {
                return true;
            }
            _throwExceptionForClass(getAttributeJavaClass(last), field);
        }
        return false;
    }

    /**
     * For a list attribute, the next attribute in the path must belong to the element type, not to
     * the list type.
     */
    private Class getAttributeJavaClass(Attribute attribute) {
        if (attribute instanceof ListAttribute) {
            return ((ListAttribute) attribute).getElementType().getJavaType();
        }
        return attribute.getJavaType();
    }

    private void _throwExceptionForClass(Class clazz, Attribute field) {
        throw new RuntimeException("Метамодель класса " +
            clazz.getName() +
            " не содержит атрибут " +
            field.getName());
    }


    /**
     * Throws if no attribute has been added. The alias comes from PathHelper.getAlias, so it
     * matches the aliases produced by getFullName.
     */
    public String build() {
        if (attributes.isEmpty()) {
            throw new RuntimeException("Список для построения пути для jpql-запроса пуст");
        }
        StringJoiner joiner = new StringJoiner(".");

        joiner.add(PathHelper.getAlias(root));

        for (Attribute attribute: attributes) {
            joiner.add(attribute.getName());
        }
        return joiner.toString();
    }
}
