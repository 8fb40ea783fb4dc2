/*
 * Genitive-case variant of the name declination function, case two.
 */
package by.torretra.report.core.jexl.function.declination;

public final class FioGenitiveFunc extends FioDeclinationFunc {

	public FioGenitiveFunc() {
		super(FioDeclination.FIO_GENITIVE);
	}
}
