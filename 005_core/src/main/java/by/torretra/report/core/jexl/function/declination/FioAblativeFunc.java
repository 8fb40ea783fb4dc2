/*
 * Ablative-case variant of the name declination function, case five.
 */
package by.torretra.report.core.jexl.function.declination;

public final class FioAblativeFunc extends FioDeclinationFunc {

	public FioAblativeFunc() {
		super(FioDeclination.FIO_ABLATIVE);
	}
}
