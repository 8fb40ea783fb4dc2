/*
 * Dative-case variant of the word-by-word declination function, case three.
 */
package by.torretra.report.core.jexl.function.declination;

public final class DativeFunc extends DeclinationFunc {

	public DativeFunc() {
		super(Declination.DATIVE);
	}
}
