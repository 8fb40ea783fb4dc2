/*
 * Primary key of a directory record: a numeric type and a numeric code.
 */
package by.torretra.dev.kluni.interfaces;

public interface IKlUniPK<TypeClass extends Number, CodeClass extends Number> {

    TypeClass getType();

    CodeClass getCode();

}
