/*
 * Prepositional-case variant of the name declination function, case six.
 */
package by.torretra.report.core.jexl.function.declination;

public final class FioPrepositionalFunc extends FioDeclinationFunc {

	public FioPrepositionalFunc() {
		super(FioDeclination.FIO_PREPOSITIONAL);
	}
}
