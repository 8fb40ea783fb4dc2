/*
 * Prepositional-case variant of the word-by-word declination function, case six.
 */
package by.torretra.report.core.jexl.function.declination;

public final class PrepositionalFunc extends DeclinationFunc {

	public PrepositionalFunc() {
		super(Declination.PREPOSITIONAL);
	}
}
