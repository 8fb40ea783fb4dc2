package by.torretra.report.core.jexl.function.declination;

import by.torretra.report.core.jexl.function.BaseFunc;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import padeg.lib.Padeg;

public abstract class DeclinationFunc extends BaseFunc {

	private final Declination declination;

	protected DeclinationFunc(@NotNull Declination declination) {
		super(declination.getMenuName(), declination.getFunctionName(), declination.getSignature(),
				declination.getDescription());
		this.declination = declination;
	}

	@Override
	public Object execute(Object... args) {
		// Null or no arguments give an empty string rather than an error.
		if (args == null || args.length == 0)
			return "";
		// Each argument is split on single spaces, each word is declined on its own, and the words
		// are rejoined with single spaces. For example, "a b" and "c" become three declined words.
		// Null arguments are left out.
		return Arrays.stream(args).filter(Objects::nonNull).flatMap(arg -> Arrays.stream(arg.toString().split(" ")))
				.map(s -> Padeg.getAppointmentPadeg(s, declination.getDeclinationNumber()))
				.collect(Collectors.joining(" "));
	}
}
