package by.torretra.dev.kluni.interfaces;

/**
 * Классовый справочник: первичный ключ и три лексемы.
 */

public interface IKlUni<TypeClass extends Number, CodeClass extends Number> {

    /**
     * Key with type and code. KlUniUtils treats a null or zero code as empty.
     */
    IKlUniPK<TypeClass, CodeClass> getKlUniPK();

    String getLex1();

    String getLex2();

    String getLex3();

}
