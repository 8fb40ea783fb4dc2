/*
 * Declines a name into the case held by its FioDeclination. It first works out the sex flag from a
 * patronymic, if one can be found, then passes the space-joined arguments to Padeg.
 */
package by.torretra.report.core.jexl.function.declination;

import by.torretra.report.core.jexl.function.BaseFunc;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import padeg.lib.Padeg;

public abstract class FioDeclinationFunc extends BaseFunc {

	private final FioDeclination declination;

	protected FioDeclinationFunc(@NotNull FioDeclination declination) {
		super(declination.getMenuName(), declination.getFunctionName(), declination.getSignature(),
				declination.getDescription());
		this.declination = declination;
	}

	@Override
	public Object execute(Object... args) {
		if (args == null || args.length == 0){
			return "";
		}
		// Stays true unless a patronymic is checked. With two arguments, or one string without
		// exactly three words, it is never changed.
		boolean sex = true;
		if (args.length == 3) {
			// A null third argument is checked as an empty string.
			String patronymic = args[2] != null ? args[2].toString() : "";
			sex = Padeg.getSex(patronymic) > 0;
		} else if (args.length == 1 && args[0] != null) {
			// Split on single spaces. Only exactly three parts, such as "A B C", let the third
			// part set the sex flag.
			String[] fio = args[0].toString().split(" ");
			if (fio.length == 3)
				sex = Padeg.getSex(fio[2]) > 0;
		}
		// Both call forms reach Padeg as one space-joined string; null arguments are left out.
		String fio = Arrays.stream(args).filter(Objects::nonNull).map(Objects::toString).collect(Collectors.joining(" "));
		return Padeg.getFIOPadegFS(fio, sex, declination.getDeclinationNumber());
	}
}
