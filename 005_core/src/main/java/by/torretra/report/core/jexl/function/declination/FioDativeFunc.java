/*
 * Dative-case variant of the name declination function, case three.
 */
package by.torretra.report.core.jexl.function.declination;

public final class FioDativeFunc extends FioDeclinationFunc {

	public FioDativeFunc() {
		super(FioDeclination.FIO_DATIVE);
	}
}
