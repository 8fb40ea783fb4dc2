/*
 * Lists the six cases used by FioDeclinationFunc. It has the same fields as Declination, but its
 * function names carry a fio prefix. Its signature text also advertises two call forms instead of
 * varargs.
 */
package by.torretra.report.core.jexl.function.declination;

import org.jetbrains.annotations.NotNull;

public enum FioDeclination {
	FIO_NOMINATIVE("Именительный", "fioNominative", 1, "Склонение ФИО в именительном падеже"),
	FIO_GENITIVE("Родительный", "fioGenitive", 2, "Склонение ФИО в родительном падеже"),
	FIO_DATIVE("Дательный", "fioDative", 3, "Склонение ФИО в дательном падеже"),
	FIO_ACCUSATIVE("Винительный", "fioAccusative", 4, "Склонение ФИО в винительном падеже"),
	FIO_ABLATIVE("Творительный", "fioAblative", 5, "Склонение ФИО в творительном падеже"),
	FIO_PREPOSITIONAL("Предложный", "fioPrepositional", 6, "Склонение ФИО в предложном падеже");

	private final String menuName;
	private final String functionName;
	private final String signature;
	/**
	 * Runs from 1 to 6 and is passed unchanged to Padeg.getFIOPadegFS.
	 */
	private final int declinationNumber;
	private final String description;

	FioDeclination(@NotNull String menuName, String functionName, int declinationNumber, String description) {
		this.menuName = menuName;
		this.functionName = functionName;
		// For dative this yields "fioDative(String), fioDative(String, String, String);". These
		// match the one-argument and three-argument forms that FioDeclinationFunc.execute tells
		// apart.
		signature = functionName + "(String), " + functionName + "(String, String, String);";
		this.declinationNumber = declinationNumber;
		this.description = description;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getSignature() {
		return signature;
	}

	public int getDeclinationNumber() {
		return declinationNumber;
	}

	public String getDescription() {
		return description;
	}
}
