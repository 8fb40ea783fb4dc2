/*
 * Ablative-case variant of the word-by-word declination function, case five.
 */
package by.torretra.report.core.jexl.function.declination;

public final class AblativeFunc extends DeclinationFunc {

	public AblativeFunc() {
		super(Declination.ABLATIVE);
	}
}
