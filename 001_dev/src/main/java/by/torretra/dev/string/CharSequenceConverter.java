package by.torretra.dev.string;

/**
 * Converts CharSequence to String.
 * Used as default converter by translator object
 */
public class CharSequenceConverter {
    
    /**
     * Null becomes an empty string. UniversalTranslator registers this as its
     * CharSequence-to-String converter.
     */
    public static String toString(CharSequence original) {
        return original != null ? original.toString() : "";
    }
}
