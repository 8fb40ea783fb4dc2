/*
 * Nominative-case variant of the word-by-word declination function, case one.
 */
package by.torretra.report.core.jexl.function.declination;

public final class NominativeFunc extends DeclinationFunc {

	public NominativeFunc() {
		super(Declination.NOMINATIVE);
	}
}
