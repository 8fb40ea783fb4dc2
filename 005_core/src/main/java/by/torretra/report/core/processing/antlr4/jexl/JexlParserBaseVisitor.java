package by.torretra.report.core.processing.antlr4.jexl;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link JexlParserVisitor},
 * which can be extended to create a visitor which only needs to handle a subset
 * of the available methods.
 *
 * @param <T> The return type of the visit operation. Use {@link void} for
 * operations with no return type.
 */
public class JexlParserBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements JexlParserVisitor<T> {
	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitJexl(JexlParser.JexlContext ctx) {
		// This is the entry point for a whole tree. visitChildren starts from defaultResult(),
		// which is null unless overridden. It then replaces that value with each child's result
		// through aggregateResult, so by default only the value of the last child visited is
		// returned. A node with no children yields defaultResult().
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableModifier(JexlParser.VariableModifierContext ctx) {
		// shouldVisitNextChild is checked before every child in every method of this class. An
		// override that returns false stops the walk of the current node at that point, and the
		// value collected so far is returned.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitClassBody(JexlParser.ClassBodyContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitClassBodyDeclaration(JexlParser.ClassBodyDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableDeclarators(JexlParser.VariableDeclaratorsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableDeclarator(JexlParser.VariableDeclaratorContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableDeclaratorId(JexlParser.VariableDeclaratorIdContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableInitializer(JexlParser.VariableInitializerContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitArrayInitializer(JexlParser.ArrayInitializerContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitClassOrInterfaceType(JexlParser.ClassOrInterfaceTypeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitTypeArgument(JexlParser.TypeArgumentContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFormalParameterList(JexlParser.FormalParameterListContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFormalParameter(JexlParser.FormalParameterContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLastFormalParameter(JexlParser.LastFormalParameterContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLambdaLVTIList(JexlParser.LambdaLVTIListContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLambdaLVTIParameter(JexlParser.LambdaLVTIParameterContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLiteral(JexlParser.LiteralContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIntegerLiteral(JexlParser.IntegerLiteralContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFloatLiteral(JexlParser.FloatLiteralContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitBlock(JexlParser.BlockContext ctx) {
		// The statements of the block are all visited, and the result is that of the last child.
		// Any earlier statement's value is discarded by the default aggregation.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitBlockStatement(JexlParser.BlockStatementContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLocalVariableDeclaration(JexlParser.LocalVariableDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIdentifier(JexlParser.IdentifierContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStatement(JexlParser.StatementContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSwitchBlockStatementGroup(JexlParser.SwitchBlockStatementGroupContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSwitchLabel(JexlParser.SwitchLabelContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitForControl(JexlParser.ForControlContext ctx) {
		// All parts of the loop header are visited once, in order, with no repetition. Any looping
		// behaviour has to come from an override.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitForInit(JexlParser.ForInitContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitEnhancedForControl(JexlParser.EnhancedForControlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitParExpression(JexlParser.ParExpressionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExpressionList(JexlParser.ExpressionListContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitMethodCall(JexlParser.MethodCallContext ctx) {
		// As with visitCustomFunction, argument results are not gathered into a list by default.
		// Only the last visited child's value comes back.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExpression(JexlParser.ExpressionContext ctx) {
		// An override of this method that neither calls visitChildren nor visits the
		// sub-expressions ends the walk here. The more specific handlers below it in the tree,
		// such as visitDotExpression, visitMethodCall or visitLiteral, are then never reached for
		// that subtree.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitDotExpression(JexlParser.DotExpressionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitPattern(JexlParser.PatternContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLambdaExpression(JexlParser.LambdaExpressionContext ctx) {
		// Parameters and body are walked in source order. The default result is whichever is
		// visited last, so an override usually has to visit the two parts explicitly.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLambdaParameters(JexlParser.LambdaParametersContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLambdaBody(JexlParser.LambdaBodyContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitPrimary(JexlParser.PrimaryContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSwitchExpression(JexlParser.SwitchExpressionContext ctx) {
		// Every labelled rule inside is visited whether or not it would match. The default result
		// is that of the last child, not of a selected branch.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSwitchLabeledRule(JexlParser.SwitchLabeledRuleContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitGuardedPattern(JexlParser.GuardedPatternContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSwitchRuleOutcome(JexlParser.SwitchRuleOutcomeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitClassType(JexlParser.ClassTypeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitCreator(JexlParser.CreatorContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitCreatedName(JexlParser.CreatedNameContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitArrayCreatorRest(JexlParser.ArrayCreatorRestContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitClassCreatorRest(JexlParser.ClassCreatorRestContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExplicitGenericInvocation(JexlParser.ExplicitGenericInvocationContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitTypeArgumentsOrDiamond(JexlParser.TypeArgumentsOrDiamondContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitNonWildcardTypeArgumentsOrDiamond(JexlParser.NonWildcardTypeArgumentsOrDiamondContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitNonWildcardTypeArguments(JexlParser.NonWildcardTypeArgumentsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitTypeList(JexlParser.TypeListContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitTypeType(JexlParser.TypeTypeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitPrimitiveType(JexlParser.PrimitiveTypeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitTypeArguments(JexlParser.TypeArgumentsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSuperSuffix(JexlParser.SuperSuffixContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExplicitGenericInvocationSuffix(JexlParser.ExplicitGenericInvocationSuffixContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitArguments(JexlParser.ArgumentsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitCustomFunction(JexlParser.CustomFunctionContext ctx) {
		// Each argument below this node is visited, yet only the last result is returned. A
		// handler that needs every argument value should read them from ctx or collect them
		// itself.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitDotFunction(JexlParser.DotFunctionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitBodyFunction(JexlParser.BodyFunctionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitInParam(JexlParser.InParamContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariable(JexlParser.VariableContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitRecording(JexlParser.RecordingContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitDeclinationFunction(JexlParser.DeclinationFunctionContext ctx) {
		// Overriding this method alone does not change visitNominative, visitGenitive or the other
		// methods named after cases. Each of them still falls back to visitChildren until it is
		// overridden separately.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStringArgOrCustomFunction(JexlParser.StringArgOrCustomFunctionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStringArgOrCustomFunctionManyArgs(JexlParser.StringArgOrCustomFunctionManyArgsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitNominative(JexlParser.NominativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitGenitive(JexlParser.GenitiveContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitDative(JexlParser.DativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitAccusative(JexlParser.AccusativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitAblative(JexlParser.AblativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitPrepositional(JexlParser.PrepositionalContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioDeclinationFunction(JexlParser.FioDeclinationFunctionContext ctx) {
		// The Fio methods below are separate from the plain case methods above. Overriding
		// visitGenitive, for instance, has no effect on visitFioGenitive.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStringArgOrFunctionWithObjResultThreeArgs(JexlParser.StringArgOrFunctionWithObjResultThreeArgsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioNominative(JexlParser.FioNominativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioGenitive(JexlParser.FioGenitiveContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioDative(JexlParser.FioDativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioAccusative(JexlParser.FioAccusativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioAblative(JexlParser.FioAblativeContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFioPrepositional(JexlParser.FioPrepositionalContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitObjectFunction(JexlParser.ObjectFunctionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitEquals(JexlParser.EqualsContext ctx) {
		// By default this yields whatever the last child returned, not a comparison of the
		// operands. Any boolean outcome has to come from an override.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStringFunction(JexlParser.StringFunctionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitContains(JexlParser.ContainsContext ctx) {
		// As with visitEquals, no test is performed here by default. The value of the last child
		// is passed up unchanged.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitSubstring(JexlParser.SubstringContext ctx) {
		// Every child is visited in order, but only the final child's result survives. Results
		// from earlier arguments are dropped unless aggregateResult keeps them.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConcat(JexlParser.ConcatContext ctx) {
		// By default the result is only the last child's value, not the parts joined together. A
		// subclass that needs the combined value must override this method or aggregateResult.
		return visitChildren(ctx);
	}
}
