/*
 * Turns function calls in JEXL expression text into calls on Java function objects:
 * prepareExpression renames each registered function name to its JEXL name plus ".execute", and
 * completeJexlContext binds each JEXL name to its object, so both must use the same repository for
 * the rewritten calls to resolve.
 */
package by.torretra.report.core.jexl.function;

import by.torretra.report.core.jexl.Context;
import by.torretra.report.core.processing.antlr4.jexl.JexlLexer;
import by.torretra.report.core.processing.antlr4.jexl.JexlParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.TokenStreamRewriter;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Сервис для работы с функциями.
 */
public class FunctionService {

	private static final Logger log = LoggerFactory.getLogger(FunctionService.class);

	private final FunctionRepository repository;

	/**
	 * Конструктор.
	 */
	public FunctionService(FunctionRepository repository) {
		this.repository = repository;
	}

	/**
	 * Подготовка JEXL-выражения к выполнению.
	 *
	 * @param expression JEXL-выражение
	 * @return Подготовленное выражение
	 */
	public String prepareExpression(String expression) {
		if (StringUtils.isEmpty(expression)) {
			return "";
		}

		// Newlines become spaces before lexing, so a rewritten result has none, while a parse
		// failure returns the input with its newlines intact.
		final String tmp = expression.replace("\n", " ");
		final JexlLexer lexer = new JexlLexer(CharStreams.fromString(tmp));
		final CommonTokenStream tokenStream = new CommonTokenStream(lexer);
		final JexlParser parser = new JexlParser(tokenStream);
		// BailErrorStrategy stops at the first syntax error with ParseCancellationException
		// instead of recovering, which sends invalid text to the unchanged-return branch.
		parser.setErrorHandler(new BailErrorStrategy());

		try {
			// The parse also fills the token stream's buffer, which the rewriter and getTokens
			// below depend on.
			parser.jexl();
		} catch (ParseCancellationException e) {
			log.error(e.getLocalizedMessage(), e);
			return expression;
		}

		final TokenStreamRewriter rewriter = new TokenStreamRewriter(tokenStream);

		if (tokenStream.getNumberOfOnChannelTokens() > 0) {
			tokenStream.getTokens().forEach(token -> {
				for (Function function : repository.findAll()) {
					if (token.getText().equals(function.getFunctionName())) {
						// Example: with InParamFunc registered, the token inParam in "inParam(p)"
						// becomes inParamFunc.execute, giving "inParamFunc.execute(p)".
						rewriter.replace(token, function.getJexlName() + ".execute");
						break;
					}
				}
			});
		}

		return rewriter.getText();
	}

	/**
	 * Заполнение jexl-контекста функциями.
	 *
	 * @param context Jexl-контекст
	 */
	public void completeJexlContext(@NotNull Context context) {
		repository.findAll().forEach(
				function -> context.set(function.getJexlName(), function)
		);
	}
}
