/*
 * Lists the six grammatical cases used by the word-by-word declination functions. Each constant
 * carries a menu label, the expression function name, a signature text derived from that name, the
 * case number passed to Padeg, and a description. DeclinationFunc hands all of the text fields to
 * BaseFunc and keeps the constant for its case number.
 */
package by.torretra.report.core.jexl.function.declination;

import org.jetbrains.annotations.NotNull;

public enum Declination {
	NOMINATIVE("Именительный", "nominative", 1, "Склонение аргумента в именительном падеже"),
	GENITIVE("Родительный", "genitive", 2, "Склонение аргумента в родительном падеже"),
	DATIVE("Дательный", "dative", 3, "Склонение аргумента в дательном падеже"),
	ACCUSATIVE("Винительный", "accusative", 4, "Склонение аргумента в винительном падеже"),
	ABLATIVE("Творительный", "ablative", 5, "Склонение аргумента в творительном падеже"),
	PREPOSITIONAL("Предложный", "prepositional", 6, "Склонение аргумента в предложном падеже");

	private final String menuName;
	private final String functionName;
	private final String signature;
	/**
	 * Runs from 1 for nominative to 6 for prepositional and is passed unchanged to
	 * Padeg.getAppointmentPadeg.
	 */
	private final int declinationNumber;
	private final String description;

	Declination(@NotNull String menuName, String functionName, int declinationNumber, String description) {
		this.menuName = menuName;
		this.functionName = functionName;
		// Built from the function name, so dative gives "dative(String...);", which advertises any
		// number of string arguments.
		signature = functionName + "(String...);";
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
