/*
 * Accusative-case variant of the name declination function, case four.
 */
package by.torretra.report.core.jexl.function.declination;

public final class FioAccusativeFunc extends FioDeclinationFunc {

	public FioAccusativeFunc() {
		super(FioDeclination.FIO_ACCUSATIVE);
	}
}
