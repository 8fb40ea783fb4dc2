package by.torretra.report.core.jexl.function;

import org.apache.commons.lang3.StringUtils;

/**
 * Реализация интерфейса {@link Function}.
 */
public abstract class BaseFunc implements Function {

	private final String name;
	private final String functionName;
	private final String signature;
	private final String description;

	private final String jexlName;

	/**
	 * Конструктор.
	 *
	 * @param name         см. {@link #getName()}
	 * @param functionName см. {@link #getFunctionName()}
	 * @param signature    см. {@link #getSignature()}
	 * @param description  см. {@link #getDescription()}
	 */
	protected BaseFunc(String name, String functionName, String signature, String description) {
		this.name = name;
		this.functionName = functionName;
		this.signature = signature;
		this.description = description;

		// The key is the runtime subclass's simple name with a lowercase first letter, e.g.
		// InParamFunc becomes "inParamFunc". Renaming a subclass changes both its context key and
		// the rewritten call text.
		this.jexlName = StringUtils.uncapitalize(this.getClass().getSimpleName());
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getFunctionName() {
		return this.functionName;
	}

	@Override
	public String getSignature() {
		return this.signature;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public String getJexlName() {
		return this.jexlName;
	}
}
