package by.torretra.report.core.processing.antlr4.jexl;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link JexlParser}.
 */
public interface JexlParserListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link JexlParser#jexl}.
	 * @param ctx the parse tree
	 */
	void enterJexl(JexlParser.JexlContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#jexl}.
	 * @param ctx the parse tree
	 */
	void exitJexl(JexlParser.JexlContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#variableModifier}.
	 * @param ctx the parse tree
	 */
	void enterVariableModifier(JexlParser.VariableModifierContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#variableModifier}.
	 * @param ctx the parse tree
	 */
	void exitVariableModifier(JexlParser.VariableModifierContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#classBody}.
	 * @param ctx the parse tree
	 */
	void enterClassBody(JexlParser.ClassBodyContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#classBody}.
	 * @param ctx the parse tree
	 */
	void exitClassBody(JexlParser.ClassBodyContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#classBodyDeclaration}.
	 * @param ctx the parse tree
	 */
	void enterClassBodyDeclaration(JexlParser.ClassBodyDeclarationContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#classBodyDeclaration}.
	 * @param ctx the parse tree
	 */
	void exitClassBodyDeclaration(JexlParser.ClassBodyDeclarationContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#variableDeclarators}.
	 * @param ctx the parse tree
	 */
	void enterVariableDeclarators(JexlParser.VariableDeclaratorsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#variableDeclarators}.
	 * @param ctx the parse tree
	 */
	void exitVariableDeclarators(JexlParser.VariableDeclaratorsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#variableDeclarator}.
	 * @param ctx the parse tree
	 */
	void enterVariableDeclarator(JexlParser.VariableDeclaratorContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#variableDeclarator}.
	 * @param ctx the parse tree
	 */
	void exitVariableDeclarator(JexlParser.VariableDeclaratorContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#variableDeclaratorId}.
	 * @param ctx the parse tree
	 */
	void enterVariableDeclaratorId(JexlParser.VariableDeclaratorIdContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#variableDeclaratorId}.
	 * @param ctx the parse tree
	 */
	void exitVariableDeclaratorId(JexlParser.VariableDeclaratorIdContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#variableInitializer}.
	 * @param ctx the parse tree
	 */
	void enterVariableInitializer(JexlParser.VariableInitializerContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#variableInitializer}.
	 * @param ctx the parse tree
	 */
	void exitVariableInitializer(JexlParser.VariableInitializerContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#arrayInitializer}.
	 * @param ctx the parse tree
	 */
	void enterArrayInitializer(JexlParser.ArrayInitializerContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#arrayInitializer}.
	 * @param ctx the parse tree
	 */
	void exitArrayInitializer(JexlParser.ArrayInitializerContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#classOrInterfaceType}.
	 * @param ctx the parse tree
	 */
	void enterClassOrInterfaceType(JexlParser.ClassOrInterfaceTypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#classOrInterfaceType}.
	 * @param ctx the parse tree
	 */
	void exitClassOrInterfaceType(JexlParser.ClassOrInterfaceTypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#typeArgument}.
	 * @param ctx the parse tree
	 */
	void enterTypeArgument(JexlParser.TypeArgumentContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#typeArgument}.
	 * @param ctx the parse tree
	 */
	void exitTypeArgument(JexlParser.TypeArgumentContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#formalParameterList}.
	 * @param ctx the parse tree
	 */
	void enterFormalParameterList(JexlParser.FormalParameterListContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#formalParameterList}.
	 * @param ctx the parse tree
	 */
	void exitFormalParameterList(JexlParser.FormalParameterListContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#formalParameter}.
	 * @param ctx the parse tree
	 */
	void enterFormalParameter(JexlParser.FormalParameterContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#formalParameter}.
	 * @param ctx the parse tree
	 */
	void exitFormalParameter(JexlParser.FormalParameterContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#lastFormalParameter}.
	 * @param ctx the parse tree
	 */
	void enterLastFormalParameter(JexlParser.LastFormalParameterContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#lastFormalParameter}.
	 * @param ctx the parse tree
	 */
	void exitLastFormalParameter(JexlParser.LastFormalParameterContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#lambdaLVTIList}.
	 * @param ctx the parse tree
	 */
	void enterLambdaLVTIList(JexlParser.LambdaLVTIListContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#lambdaLVTIList}.
	 * @param ctx the parse tree
	 */
	void exitLambdaLVTIList(JexlParser.LambdaLVTIListContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#lambdaLVTIParameter}.
	 * @param ctx the parse tree
	 */
	void enterLambdaLVTIParameter(JexlParser.LambdaLVTIParameterContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#lambdaLVTIParameter}.
	 * @param ctx the parse tree
	 */
	void exitLambdaLVTIParameter(JexlParser.LambdaLVTIParameterContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#literal}.
	 * @param ctx the parse tree
	 */
	void enterLiteral(JexlParser.LiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#literal}.
	 * @param ctx the parse tree
	 */
	void exitLiteral(JexlParser.LiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#integerLiteral}.
	 * @param ctx the parse tree
	 */
	void enterIntegerLiteral(JexlParser.IntegerLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#integerLiteral}.
	 * @param ctx the parse tree
	 */
	void exitIntegerLiteral(JexlParser.IntegerLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#floatLiteral}.
	 * @param ctx the parse tree
	 */
	void enterFloatLiteral(JexlParser.FloatLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#floatLiteral}.
	 * @param ctx the parse tree
	 */
	void exitFloatLiteral(JexlParser.FloatLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#block}.
	 * @param ctx the parse tree
	 */
	void enterBlock(JexlParser.BlockContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#block}.
	 * @param ctx the parse tree
	 */
	void exitBlock(JexlParser.BlockContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#blockStatement}.
	 * @param ctx the parse tree
	 */
	void enterBlockStatement(JexlParser.BlockStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#blockStatement}.
	 * @param ctx the parse tree
	 */
	void exitBlockStatement(JexlParser.BlockStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#localVariableDeclaration}.
	 * @param ctx the parse tree
	 */
	void enterLocalVariableDeclaration(JexlParser.LocalVariableDeclarationContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#localVariableDeclaration}.
	 * @param ctx the parse tree
	 */
	void exitLocalVariableDeclaration(JexlParser.LocalVariableDeclarationContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#identifier}.
	 * @param ctx the parse tree
	 */
	void enterIdentifier(JexlParser.IdentifierContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#identifier}.
	 * @param ctx the parse tree
	 */
	void exitIdentifier(JexlParser.IdentifierContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#statement}.
	 * @param ctx the parse tree
	 */
	void enterStatement(JexlParser.StatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#statement}.
	 * @param ctx the parse tree
	 */
	void exitStatement(JexlParser.StatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#switchBlockStatementGroup}.
	 * @param ctx the parse tree
	 */
	void enterSwitchBlockStatementGroup(JexlParser.SwitchBlockStatementGroupContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#switchBlockStatementGroup}.
	 * @param ctx the parse tree
	 */
	void exitSwitchBlockStatementGroup(JexlParser.SwitchBlockStatementGroupContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#switchLabel}.
	 * @param ctx the parse tree
	 */
	void enterSwitchLabel(JexlParser.SwitchLabelContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#switchLabel}.
	 * @param ctx the parse tree
	 */
	void exitSwitchLabel(JexlParser.SwitchLabelContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#forControl}.
	 * @param ctx the parse tree
	 */
	void enterForControl(JexlParser.ForControlContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#forControl}.
	 * @param ctx the parse tree
	 */
	void exitForControl(JexlParser.ForControlContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#forInit}.
	 * @param ctx the parse tree
	 */
	void enterForInit(JexlParser.ForInitContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#forInit}.
	 * @param ctx the parse tree
	 */
	void exitForInit(JexlParser.ForInitContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#enhancedForControl}.
	 * @param ctx the parse tree
	 */
	void enterEnhancedForControl(JexlParser.EnhancedForControlContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#enhancedForControl}.
	 * @param ctx the parse tree
	 */
	void exitEnhancedForControl(JexlParser.EnhancedForControlContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#parExpression}.
	 * @param ctx the parse tree
	 */
	void enterParExpression(JexlParser.ParExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#parExpression}.
	 * @param ctx the parse tree
	 */
	void exitParExpression(JexlParser.ParExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#expressionList}.
	 * @param ctx the parse tree
	 */
	void enterExpressionList(JexlParser.ExpressionListContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#expressionList}.
	 * @param ctx the parse tree
	 */
	void exitExpressionList(JexlParser.ExpressionListContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#methodCall}.
	 * @param ctx the parse tree
	 */
	void enterMethodCall(JexlParser.MethodCallContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#methodCall}.
	 * @param ctx the parse tree
	 */
	void exitMethodCall(JexlParser.MethodCallContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#expression}.
	 * @param ctx the parse tree
	 */
	void enterExpression(JexlParser.ExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#expression}.
	 * @param ctx the parse tree
	 */
	void exitExpression(JexlParser.ExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#dotExpression}.
	 * @param ctx the parse tree
	 */
	void enterDotExpression(JexlParser.DotExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#dotExpression}.
	 * @param ctx the parse tree
	 */
	void exitDotExpression(JexlParser.DotExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#pattern}.
	 * @param ctx the parse tree
	 */
	void enterPattern(JexlParser.PatternContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#pattern}.
	 * @param ctx the parse tree
	 */
	void exitPattern(JexlParser.PatternContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#lambdaExpression}.
	 * @param ctx the parse tree
	 */
	void enterLambdaExpression(JexlParser.LambdaExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#lambdaExpression}.
	 * @param ctx the parse tree
	 */
	void exitLambdaExpression(JexlParser.LambdaExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#lambdaParameters}.
	 * @param ctx the parse tree
	 */
	void enterLambdaParameters(JexlParser.LambdaParametersContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#lambdaParameters}.
	 * @param ctx the parse tree
	 */
	void exitLambdaParameters(JexlParser.LambdaParametersContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#lambdaBody}.
	 * @param ctx the parse tree
	 */
	void enterLambdaBody(JexlParser.LambdaBodyContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#lambdaBody}.
	 * @param ctx the parse tree
	 */
	void exitLambdaBody(JexlParser.LambdaBodyContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#primary}.
	 * @param ctx the parse tree
	 */
	void enterPrimary(JexlParser.PrimaryContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#primary}.
	 * @param ctx the parse tree
	 */
	void exitPrimary(JexlParser.PrimaryContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#switchExpression}.
	 * @param ctx the parse tree
	 */
	void enterSwitchExpression(JexlParser.SwitchExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#switchExpression}.
	 * @param ctx the parse tree
	 */
	void exitSwitchExpression(JexlParser.SwitchExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#switchLabeledRule}.
	 * @param ctx the parse tree
	 */
	void enterSwitchLabeledRule(JexlParser.SwitchLabeledRuleContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#switchLabeledRule}.
	 * @param ctx the parse tree
	 */
	void exitSwitchLabeledRule(JexlParser.SwitchLabeledRuleContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#guardedPattern}.
	 * @param ctx the parse tree
	 */
	void enterGuardedPattern(JexlParser.GuardedPatternContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#guardedPattern}.
	 * @param ctx the parse tree
	 */
	void exitGuardedPattern(JexlParser.GuardedPatternContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#switchRuleOutcome}.
	 * @param ctx the parse tree
	 */
	void enterSwitchRuleOutcome(JexlParser.SwitchRuleOutcomeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#switchRuleOutcome}.
	 * @param ctx the parse tree
	 */
	void exitSwitchRuleOutcome(JexlParser.SwitchRuleOutcomeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#classType}.
	 * @param ctx the parse tree
	 */
	void enterClassType(JexlParser.ClassTypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#classType}.
	 * @param ctx the parse tree
	 */
	void exitClassType(JexlParser.ClassTypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#creator}.
	 * @param ctx the parse tree
	 */
	void enterCreator(JexlParser.CreatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#creator}.
	 * @param ctx the parse tree
	 */
	void exitCreator(JexlParser.CreatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#createdName}.
	 * @param ctx the parse tree
	 */
	void enterCreatedName(JexlParser.CreatedNameContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#createdName}.
	 * @param ctx the parse tree
	 */
	void exitCreatedName(JexlParser.CreatedNameContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#arrayCreatorRest}.
	 * @param ctx the parse tree
	 */
	void enterArrayCreatorRest(JexlParser.ArrayCreatorRestContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#arrayCreatorRest}.
	 * @param ctx the parse tree
	 */
	void exitArrayCreatorRest(JexlParser.ArrayCreatorRestContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#classCreatorRest}.
	 * @param ctx the parse tree
	 */
	void enterClassCreatorRest(JexlParser.ClassCreatorRestContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#classCreatorRest}.
	 * @param ctx the parse tree
	 */
	void exitClassCreatorRest(JexlParser.ClassCreatorRestContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#explicitGenericInvocation}.
	 * @param ctx the parse tree
	 */
	void enterExplicitGenericInvocation(JexlParser.ExplicitGenericInvocationContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#explicitGenericInvocation}.
	 * @param ctx the parse tree
	 */
	void exitExplicitGenericInvocation(JexlParser.ExplicitGenericInvocationContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#typeArgumentsOrDiamond}.
	 * @param ctx the parse tree
	 */
	void enterTypeArgumentsOrDiamond(JexlParser.TypeArgumentsOrDiamondContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#typeArgumentsOrDiamond}.
	 * @param ctx the parse tree
	 */
	void exitTypeArgumentsOrDiamond(JexlParser.TypeArgumentsOrDiamondContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#nonWildcardTypeArgumentsOrDiamond}.
	 * @param ctx the parse tree
	 */
	void enterNonWildcardTypeArgumentsOrDiamond(JexlParser.NonWildcardTypeArgumentsOrDiamondContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#nonWildcardTypeArgumentsOrDiamond}.
	 * @param ctx the parse tree
	 */
	void exitNonWildcardTypeArgumentsOrDiamond(JexlParser.NonWildcardTypeArgumentsOrDiamondContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#nonWildcardTypeArguments}.
	 * @param ctx the parse tree
	 */
	void enterNonWildcardTypeArguments(JexlParser.NonWildcardTypeArgumentsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#nonWildcardTypeArguments}.
	 * @param ctx the parse tree
	 */
	void exitNonWildcardTypeArguments(JexlParser.NonWildcardTypeArgumentsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#typeList}.
	 * @param ctx the parse tree
	 */
	void enterTypeList(JexlParser.TypeListContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#typeList}.
	 * @param ctx the parse tree
	 */
	void exitTypeList(JexlParser.TypeListContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#typeType}.
	 * @param ctx the parse tree
	 */
	void enterTypeType(JexlParser.TypeTypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#typeType}.
	 * @param ctx the parse tree
	 */
	void exitTypeType(JexlParser.TypeTypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#primitiveType}.
	 * @param ctx the parse tree
	 */
	void enterPrimitiveType(JexlParser.PrimitiveTypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#primitiveType}.
	 * @param ctx the parse tree
	 */
	void exitPrimitiveType(JexlParser.PrimitiveTypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#typeArguments}.
	 * @param ctx the parse tree
	 */
	void enterTypeArguments(JexlParser.TypeArgumentsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#typeArguments}.
	 * @param ctx the parse tree
	 */
	void exitTypeArguments(JexlParser.TypeArgumentsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#superSuffix}.
	 * @param ctx the parse tree
	 */
	void enterSuperSuffix(JexlParser.SuperSuffixContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#superSuffix}.
	 * @param ctx the parse tree
	 */
	void exitSuperSuffix(JexlParser.SuperSuffixContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#explicitGenericInvocationSuffix}.
	 * @param ctx the parse tree
	 */
	void enterExplicitGenericInvocationSuffix(JexlParser.ExplicitGenericInvocationSuffixContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#explicitGenericInvocationSuffix}.
	 * @param ctx the parse tree
	 */
	void exitExplicitGenericInvocationSuffix(JexlParser.ExplicitGenericInvocationSuffixContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#arguments}.
	 * @param ctx the parse tree
	 */
	void enterArguments(JexlParser.ArgumentsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#arguments}.
	 * @param ctx the parse tree
	 */
	void exitArguments(JexlParser.ArgumentsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#customFunction}.
	 * @param ctx the parse tree
	 */
	void enterCustomFunction(JexlParser.CustomFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#customFunction}.
	 * @param ctx the parse tree
	 */
	void exitCustomFunction(JexlParser.CustomFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#dotFunction}.
	 * @param ctx the parse tree
	 */
	void enterDotFunction(JexlParser.DotFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#dotFunction}.
	 * @param ctx the parse tree
	 */
	void exitDotFunction(JexlParser.DotFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#bodyFunction}.
	 * @param ctx the parse tree
	 */
	void enterBodyFunction(JexlParser.BodyFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#bodyFunction}.
	 * @param ctx the parse tree
	 */
	void exitBodyFunction(JexlParser.BodyFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#inParam}.
	 * @param ctx the parse tree
	 */
	void enterInParam(JexlParser.InParamContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#inParam}.
	 * @param ctx the parse tree
	 */
	void exitInParam(JexlParser.InParamContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#variable}.
	 * @param ctx the parse tree
	 */
	void enterVariable(JexlParser.VariableContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#variable}.
	 * @param ctx the parse tree
	 */
	void exitVariable(JexlParser.VariableContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#recording}.
	 * @param ctx the parse tree
	 */
	void enterRecording(JexlParser.RecordingContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#recording}.
	 * @param ctx the parse tree
	 */
	void exitRecording(JexlParser.RecordingContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#declinationFunction}.
	 * @param ctx the parse tree
	 */
	void enterDeclinationFunction(JexlParser.DeclinationFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#declinationFunction}.
	 * @param ctx the parse tree
	 */
	void exitDeclinationFunction(JexlParser.DeclinationFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#stringArgOrCustomFunction}.
	 * @param ctx the parse tree
	 */
	void enterStringArgOrCustomFunction(JexlParser.StringArgOrCustomFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#stringArgOrCustomFunction}.
	 * @param ctx the parse tree
	 */
	void exitStringArgOrCustomFunction(JexlParser.StringArgOrCustomFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#stringArgOrCustomFunctionManyArgs}.
	 * @param ctx the parse tree
	 */
	void enterStringArgOrCustomFunctionManyArgs(JexlParser.StringArgOrCustomFunctionManyArgsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#stringArgOrCustomFunctionManyArgs}.
	 * @param ctx the parse tree
	 */
	void exitStringArgOrCustomFunctionManyArgs(JexlParser.StringArgOrCustomFunctionManyArgsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#nominative}.
	 * @param ctx the parse tree
	 */
	void enterNominative(JexlParser.NominativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#nominative}.
	 * @param ctx the parse tree
	 */
	void exitNominative(JexlParser.NominativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#genitive}.
	 * @param ctx the parse tree
	 */
	void enterGenitive(JexlParser.GenitiveContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#genitive}.
	 * @param ctx the parse tree
	 */
	void exitGenitive(JexlParser.GenitiveContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#dative}.
	 * @param ctx the parse tree
	 */
	void enterDative(JexlParser.DativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#dative}.
	 * @param ctx the parse tree
	 */
	void exitDative(JexlParser.DativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#accusative}.
	 * @param ctx the parse tree
	 */
	void enterAccusative(JexlParser.AccusativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#accusative}.
	 * @param ctx the parse tree
	 */
	void exitAccusative(JexlParser.AccusativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#ablative}.
	 * @param ctx the parse tree
	 */
	void enterAblative(JexlParser.AblativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#ablative}.
	 * @param ctx the parse tree
	 */
	void exitAblative(JexlParser.AblativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#prepositional}.
	 * @param ctx the parse tree
	 */
	void enterPrepositional(JexlParser.PrepositionalContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#prepositional}.
	 * @param ctx the parse tree
	 */
	void exitPrepositional(JexlParser.PrepositionalContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioDeclinationFunction}.
	 * @param ctx the parse tree
	 */
	void enterFioDeclinationFunction(JexlParser.FioDeclinationFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioDeclinationFunction}.
	 * @param ctx the parse tree
	 */
	void exitFioDeclinationFunction(JexlParser.FioDeclinationFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#stringArgOrFunctionWithObjResultThreeArgs}.
	 * @param ctx the parse tree
	 */
	void enterStringArgOrFunctionWithObjResultThreeArgs(JexlParser.StringArgOrFunctionWithObjResultThreeArgsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#stringArgOrFunctionWithObjResultThreeArgs}.
	 * @param ctx the parse tree
	 */
	void exitStringArgOrFunctionWithObjResultThreeArgs(JexlParser.StringArgOrFunctionWithObjResultThreeArgsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioNominative}.
	 * @param ctx the parse tree
	 */
	void enterFioNominative(JexlParser.FioNominativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioNominative}.
	 * @param ctx the parse tree
	 */
	void exitFioNominative(JexlParser.FioNominativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioGenitive}.
	 * @param ctx the parse tree
	 */
	void enterFioGenitive(JexlParser.FioGenitiveContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioGenitive}.
	 * @param ctx the parse tree
	 */
	void exitFioGenitive(JexlParser.FioGenitiveContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioDative}.
	 * @param ctx the parse tree
	 */
	void enterFioDative(JexlParser.FioDativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioDative}.
	 * @param ctx the parse tree
	 */
	void exitFioDative(JexlParser.FioDativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioAccusative}.
	 * @param ctx the parse tree
	 */
	void enterFioAccusative(JexlParser.FioAccusativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioAccusative}.
	 * @param ctx the parse tree
	 */
	void exitFioAccusative(JexlParser.FioAccusativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioAblative}.
	 * @param ctx the parse tree
	 */
	void enterFioAblative(JexlParser.FioAblativeContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioAblative}.
	 * @param ctx the parse tree
	 */
	void exitFioAblative(JexlParser.FioAblativeContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#fioPrepositional}.
	 * @param ctx the parse tree
	 */
	void enterFioPrepositional(JexlParser.FioPrepositionalContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#fioPrepositional}.
	 * @param ctx the parse tree
	 */
	void exitFioPrepositional(JexlParser.FioPrepositionalContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#objectFunction}.
	 * @param ctx the parse tree
	 */
	void enterObjectFunction(JexlParser.ObjectFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#objectFunction}.
	 * @param ctx the parse tree
	 */
	void exitObjectFunction(JexlParser.ObjectFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#equals}.
	 * @param ctx the parse tree
	 */
	void enterEquals(JexlParser.EqualsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#equals}.
	 * @param ctx the parse tree
	 */
	void exitEquals(JexlParser.EqualsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#stringFunction}.
	 * @param ctx the parse tree
	 */
	void enterStringFunction(JexlParser.StringFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#stringFunction}.
	 * @param ctx the parse tree
	 */
	void exitStringFunction(JexlParser.StringFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#contains}.
	 * @param ctx the parse tree
	 */
	void enterContains(JexlParser.ContainsContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#contains}.
	 * @param ctx the parse tree
	 */
	void exitContains(JexlParser.ContainsContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#substring}.
	 * @param ctx the parse tree
	 */
	void enterSubstring(JexlParser.SubstringContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#substring}.
	 * @param ctx the parse tree
	 */
	void exitSubstring(JexlParser.SubstringContext ctx);
	/**
	 * Enter a parse tree produced by {@link JexlParser#concat}.
	 * @param ctx the parse tree
	 */
	void enterConcat(JexlParser.ConcatContext ctx);
	/**
	 * Exit a parse tree produced by {@link JexlParser#concat}.
	 * @param ctx the parse tree
	 */
	void exitConcat(JexlParser.ConcatContext ctx);
}
