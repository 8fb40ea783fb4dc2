/*
 * Genitive-case variant of the word-by-word declination function, case two.
 */
package by.torretra.report.core.jexl.function.declination;

public final class GenitiveFunc extends DeclinationFunc {

	public GenitiveFunc() {
		super(Declination.GENITIVE);
	}
}
