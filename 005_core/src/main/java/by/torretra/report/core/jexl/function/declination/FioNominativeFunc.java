/*
 * Nominative-case variant of the name declination function, case one.
 */
package by.torretra.report.core.jexl.function.declination;

public final class FioNominativeFunc extends FioDeclinationFunc {

	public FioNominativeFunc() {
		super(FioDeclination.FIO_NOMINATIVE);
	}
}
