/*
 * Accusative-case variant of the word-by-word declination function, case four.
 */
package by.torretra.report.core.jexl.function.declination;

public final class AccusativeFunc extends DeclinationFunc {

	public AccusativeFunc() {
		super(Declination.ACCUSATIVE);
	}
}
