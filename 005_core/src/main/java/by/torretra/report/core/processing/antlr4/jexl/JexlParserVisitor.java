package by.torretra.report.core.processing.antlr4.jexl;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link JexlParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface JexlParserVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link JexlParser#jexl}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitJexl(JexlParser.JexlContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#variableModifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableModifier(JexlParser.VariableModifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#classBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassBody(JexlParser.ClassBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#classBodyDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassBodyDeclaration(JexlParser.ClassBodyDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#variableDeclarators}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableDeclarators(JexlParser.VariableDeclaratorsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#variableDeclarator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableDeclarator(JexlParser.VariableDeclaratorContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#variableDeclaratorId}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableDeclaratorId(JexlParser.VariableDeclaratorIdContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#variableInitializer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableInitializer(JexlParser.VariableInitializerContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#arrayInitializer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArrayInitializer(JexlParser.ArrayInitializerContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#classOrInterfaceType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassOrInterfaceType(JexlParser.ClassOrInterfaceTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#typeArgument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeArgument(JexlParser.TypeArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#formalParameterList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFormalParameterList(JexlParser.FormalParameterListContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#formalParameter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFormalParameter(JexlParser.FormalParameterContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#lastFormalParameter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLastFormalParameter(JexlParser.LastFormalParameterContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#lambdaLVTIList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLambdaLVTIList(JexlParser.LambdaLVTIListContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#lambdaLVTIParameter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLambdaLVTIParameter(JexlParser.LambdaLVTIParameterContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#literal}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteral(JexlParser.LiteralContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#integerLiteral}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIntegerLiteral(JexlParser.IntegerLiteralContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#floatLiteral}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFloatLiteral(JexlParser.FloatLiteralContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#block}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBlock(JexlParser.BlockContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#blockStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBlockStatement(JexlParser.BlockStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#localVariableDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLocalVariableDeclaration(JexlParser.LocalVariableDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#identifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentifier(JexlParser.IdentifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStatement(JexlParser.StatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#switchBlockStatementGroup}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSwitchBlockStatementGroup(JexlParser.SwitchBlockStatementGroupContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#switchLabel}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSwitchLabel(JexlParser.SwitchLabelContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#forControl}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitForControl(JexlParser.ForControlContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#forInit}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitForInit(JexlParser.ForInitContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#enhancedForControl}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEnhancedForControl(JexlParser.EnhancedForControlContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#parExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParExpression(JexlParser.ParExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#expressionList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionList(JexlParser.ExpressionListContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#methodCall}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMethodCall(JexlParser.MethodCallContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpression(JexlParser.ExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#dotExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDotExpression(JexlParser.DotExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#pattern}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPattern(JexlParser.PatternContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#lambdaExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLambdaExpression(JexlParser.LambdaExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#lambdaParameters}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLambdaParameters(JexlParser.LambdaParametersContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#lambdaBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLambdaBody(JexlParser.LambdaBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#primary}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimary(JexlParser.PrimaryContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#switchExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSwitchExpression(JexlParser.SwitchExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#switchLabeledRule}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSwitchLabeledRule(JexlParser.SwitchLabeledRuleContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#guardedPattern}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitGuardedPattern(JexlParser.GuardedPatternContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#switchRuleOutcome}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSwitchRuleOutcome(JexlParser.SwitchRuleOutcomeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#classType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassType(JexlParser.ClassTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#creator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCreator(JexlParser.CreatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#createdName}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCreatedName(JexlParser.CreatedNameContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#arrayCreatorRest}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArrayCreatorRest(JexlParser.ArrayCreatorRestContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#classCreatorRest}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassCreatorRest(JexlParser.ClassCreatorRestContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#explicitGenericInvocation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExplicitGenericInvocation(JexlParser.ExplicitGenericInvocationContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#typeArgumentsOrDiamond}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeArgumentsOrDiamond(JexlParser.TypeArgumentsOrDiamondContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#nonWildcardTypeArgumentsOrDiamond}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNonWildcardTypeArgumentsOrDiamond(JexlParser.NonWildcardTypeArgumentsOrDiamondContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#nonWildcardTypeArguments}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNonWildcardTypeArguments(JexlParser.NonWildcardTypeArgumentsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#typeList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeList(JexlParser.TypeListContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#typeType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeType(JexlParser.TypeTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#primitiveType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimitiveType(JexlParser.PrimitiveTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#typeArguments}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeArguments(JexlParser.TypeArgumentsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#superSuffix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSuperSuffix(JexlParser.SuperSuffixContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#explicitGenericInvocationSuffix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExplicitGenericInvocationSuffix(JexlParser.ExplicitGenericInvocationSuffixContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#arguments}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArguments(JexlParser.ArgumentsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#customFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCustomFunction(JexlParser.CustomFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#dotFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDotFunction(JexlParser.DotFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#bodyFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyFunction(JexlParser.BodyFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#inParam}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInParam(JexlParser.InParamContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#variable}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariable(JexlParser.VariableContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#recording}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRecording(JexlParser.RecordingContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#declinationFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDeclinationFunction(JexlParser.DeclinationFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#stringArgOrCustomFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStringArgOrCustomFunction(JexlParser.StringArgOrCustomFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#stringArgOrCustomFunctionManyArgs}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStringArgOrCustomFunctionManyArgs(JexlParser.StringArgOrCustomFunctionManyArgsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#nominative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNominative(JexlParser.NominativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#genitive}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitGenitive(JexlParser.GenitiveContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#dative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDative(JexlParser.DativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#accusative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAccusative(JexlParser.AccusativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#ablative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAblative(JexlParser.AblativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#prepositional}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrepositional(JexlParser.PrepositionalContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioDeclinationFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioDeclinationFunction(JexlParser.FioDeclinationFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#stringArgOrFunctionWithObjResultThreeArgs}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStringArgOrFunctionWithObjResultThreeArgs(JexlParser.StringArgOrFunctionWithObjResultThreeArgsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioNominative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioNominative(JexlParser.FioNominativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioGenitive}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioGenitive(JexlParser.FioGenitiveContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioDative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioDative(JexlParser.FioDativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioAccusative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioAccusative(JexlParser.FioAccusativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioAblative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioAblative(JexlParser.FioAblativeContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#fioPrepositional}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFioPrepositional(JexlParser.FioPrepositionalContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#objectFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitObjectFunction(JexlParser.ObjectFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#equals}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEquals(JexlParser.EqualsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#stringFunction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStringFunction(JexlParser.StringFunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#contains}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitContains(JexlParser.ContainsContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#substring}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSubstring(JexlParser.SubstringContext ctx);
	/**
	 * Visit a parse tree produced by {@link JexlParser#concat}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConcat(JexlParser.ConcatContext ctx);
}
