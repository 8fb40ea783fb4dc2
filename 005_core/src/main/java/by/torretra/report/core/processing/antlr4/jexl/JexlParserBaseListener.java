package by.torretra.report.core.processing.antlr4.jexl;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * This class provides an empty implementation of {@link JexlParserListener},
 * which can be extended to create a listener which only needs to handle a subset
 * of the available methods.
 */
@SuppressWarnings("CheckReturnValue")
public class JexlParserBaseListener implements JexlParserListener {
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterJexl(JexlParser.JexlContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitJexl(JexlParser.JexlContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterVariableModifier(JexlParser.VariableModifierContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitVariableModifier(JexlParser.VariableModifierContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterClassBody(JexlParser.ClassBodyContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitClassBody(JexlParser.ClassBodyContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterClassBodyDeclaration(JexlParser.ClassBodyDeclarationContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitClassBodyDeclaration(JexlParser.ClassBodyDeclarationContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterVariableDeclarators(JexlParser.VariableDeclaratorsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitVariableDeclarators(JexlParser.VariableDeclaratorsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterVariableDeclarator(JexlParser.VariableDeclaratorContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitVariableDeclarator(JexlParser.VariableDeclaratorContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterVariableDeclaratorId(JexlParser.VariableDeclaratorIdContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitVariableDeclaratorId(JexlParser.VariableDeclaratorIdContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterVariableInitializer(JexlParser.VariableInitializerContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitVariableInitializer(JexlParser.VariableInitializerContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterArrayInitializer(JexlParser.ArrayInitializerContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitArrayInitializer(JexlParser.ArrayInitializerContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterClassOrInterfaceType(JexlParser.ClassOrInterfaceTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitClassOrInterfaceType(JexlParser.ClassOrInterfaceTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterTypeArgument(JexlParser.TypeArgumentContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitTypeArgument(JexlParser.TypeArgumentContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterFormalParameterList(JexlParser.FormalParameterListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitFormalParameterList(JexlParser.FormalParameterListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterFormalParameter(JexlParser.FormalParameterContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitFormalParameter(JexlParser.FormalParameterContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLastFormalParameter(JexlParser.LastFormalParameterContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLastFormalParameter(JexlParser.LastFormalParameterContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLambdaLVTIList(JexlParser.LambdaLVTIListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLambdaLVTIList(JexlParser.LambdaLVTIListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLambdaLVTIParameter(JexlParser.LambdaLVTIParameterContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLambdaLVTIParameter(JexlParser.LambdaLVTIParameterContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLiteral(JexlParser.LiteralContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLiteral(JexlParser.LiteralContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterIntegerLiteral(JexlParser.IntegerLiteralContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitIntegerLiteral(JexlParser.IntegerLiteralContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterFloatLiteral(JexlParser.FloatLiteralContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitFloatLiteral(JexlParser.FloatLiteralContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterBlock(JexlParser.BlockContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitBlock(JexlParser.BlockContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterBlockStatement(JexlParser.BlockStatementContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitBlockStatement(JexlParser.BlockStatementContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLocalVariableDeclaration(JexlParser.LocalVariableDeclarationContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLocalVariableDeclaration(JexlParser.LocalVariableDeclarationContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterIdentifier(JexlParser.IdentifierContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitIdentifier(JexlParser.IdentifierContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterStatement(JexlParser.StatementContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitStatement(JexlParser.StatementContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterSwitchBlockStatementGroup(JexlParser.SwitchBlockStatementGroupContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitSwitchBlockStatementGroup(JexlParser.SwitchBlockStatementGroupContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterSwitchLabel(JexlParser.SwitchLabelContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitSwitchLabel(JexlParser.SwitchLabelContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterForControl(JexlParser.ForControlContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitForControl(JexlParser.ForControlContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterForInit(JexlParser.ForInitContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitForInit(JexlParser.ForInitContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterEnhancedForControl(JexlParser.EnhancedForControlContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitEnhancedForControl(JexlParser.EnhancedForControlContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterParExpression(JexlParser.ParExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitParExpression(JexlParser.ParExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterExpressionList(JexlParser.ExpressionListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitExpressionList(JexlParser.ExpressionListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterMethodCall(JexlParser.MethodCallContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitMethodCall(JexlParser.MethodCallContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterExpression(JexlParser.ExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitExpression(JexlParser.ExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterDotExpression(JexlParser.DotExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitDotExpression(JexlParser.DotExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterPattern(JexlParser.PatternContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitPattern(JexlParser.PatternContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLambdaExpression(JexlParser.LambdaExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLambdaExpression(JexlParser.LambdaExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLambdaParameters(JexlParser.LambdaParametersContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLambdaParameters(JexlParser.LambdaParametersContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterLambdaBody(JexlParser.LambdaBodyContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitLambdaBody(JexlParser.LambdaBodyContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterPrimary(JexlParser.PrimaryContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitPrimary(JexlParser.PrimaryContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterSwitchExpression(JexlParser.SwitchExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitSwitchExpression(JexlParser.SwitchExpressionContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterSwitchLabeledRule(JexlParser.SwitchLabeledRuleContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitSwitchLabeledRule(JexlParser.SwitchLabeledRuleContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterGuardedPattern(JexlParser.GuardedPatternContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitGuardedPattern(JexlParser.GuardedPatternContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterSwitchRuleOutcome(JexlParser.SwitchRuleOutcomeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitSwitchRuleOutcome(JexlParser.SwitchRuleOutcomeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterClassType(JexlParser.ClassTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitClassType(JexlParser.ClassTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterCreator(JexlParser.CreatorContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitCreator(JexlParser.CreatorContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterCreatedName(JexlParser.CreatedNameContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitCreatedName(JexlParser.CreatedNameContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterArrayCreatorRest(JexlParser.ArrayCreatorRestContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitArrayCreatorRest(JexlParser.ArrayCreatorRestContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterClassCreatorRest(JexlParser.ClassCreatorRestContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitClassCreatorRest(JexlParser.ClassCreatorRestContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterExplicitGenericInvocation(JexlParser.ExplicitGenericInvocationContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitExplicitGenericInvocation(JexlParser.ExplicitGenericInvocationContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterTypeArgumentsOrDiamond(JexlParser.TypeArgumentsOrDiamondContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitTypeArgumentsOrDiamond(JexlParser.TypeArgumentsOrDiamondContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterNonWildcardTypeArgumentsOrDiamond(JexlParser.NonWildcardTypeArgumentsOrDiamondContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitNonWildcardTypeArgumentsOrDiamond(JexlParser.NonWildcardTypeArgumentsOrDiamondContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterNonWildcardTypeArguments(JexlParser.NonWildcardTypeArgumentsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitNonWildcardTypeArguments(JexlParser.NonWildcardTypeArgumentsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterTypeList(JexlParser.TypeListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitTypeList(JexlParser.TypeListContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterTypeType(JexlParser.TypeTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitTypeType(JexlParser.TypeTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterPrimitiveType(JexlParser.PrimitiveTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitPrimitiveType(JexlParser.PrimitiveTypeContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterTypeArguments(JexlParser.TypeArgumentsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitTypeArguments(JexlParser.TypeArgumentsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterSuperSuffix(JexlParser.SuperSuffixContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitSuperSuffix(JexlParser.SuperSuffixContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterExplicitGenericInvocationSuffix(JexlParser.ExplicitGenericInvocationSuffixContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitExplicitGenericInvocationSuffix(JexlParser.ExplicitGenericInvocationSuffixContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterArguments(JexlParser.ArgumentsContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitArguments(JexlParser.ArgumentsContext ctx) { }
    /**
     * Empty so that a subclass overrides only the callbacks it needs. This class is not abstract,
     * so it must define every method of JexlParserListener. Each new rule added to that interface
     * needs a matching no-op here, and removing one of these breaks the build for as long as the
     * interface still declares it.
     */
    @Override
    public void enterCustomFunction(JexlParser.CustomFunctionContext ctx) {

    }

    /**
     * ANTLR's ParseTreeWalker calls an exit callback only after every child of the node has been
     * walked. An override here can therefore use state that the child callbacks have built up,
     * while the matching enter callback runs before any child is visited.
     */
    @Override
    public void exitCustomFunction(JexlParser.CustomFunctionContext ctx) {

    }

    /**
     * Listener callbacks return void, unlike a visitor. An override that produces a value has to
     * store it in subclass state, for example a map keyed by the context, for a parent's exit
     * callback to read later.
     */
    @Override
    public void enterDotFunction(JexlParser.DotFunctionContext ctx) {

    }

    @Override
    public void exitDotFunction(JexlParser.DotFunctionContext ctx) {

    }

    /**
     * For nested nodes the enter and exit calls pair up like brackets: enter BodyFunction, enter a
     * child, exit that child, then exit BodyFunction. A subclass that pushes onto a stack in enter
     * and pops in exit relies on this order.
     */
    @Override
    public void enterBodyFunction(JexlParser.BodyFunctionContext ctx) {

    }

    @Override
    public void exitBodyFunction(JexlParser.BodyFunctionContext ctx) {

    }

    /**
     * Every node gets its own enter/exit pair, even when InParam nodes repeat as siblings. An
     * override that counts or collects parameters sees one pair per occurrence, not one per list.
     */
    @Override
    public void enterInParam(JexlParser.InParamContext ctx) {

    }

    @Override
    public void exitInParam(JexlParser.InParamContext ctx) {

    }

    /**
     * Only the walker calls these methods, once per Variable node in the tree. If the same
     * variable name appears twice, the method is called twice with distinct contexts, so any
     * de-duplication has to happen in the subclass.
     */
    @Override
    public void enterVariable(JexlParser.VariableContext ctx) {

    }

    @Override
    public void exitVariable(JexlParser.VariableContext ctx) {

    }

    @Override
    public void enterRecording(JexlParser.RecordingContext ctx) {

    }

    @Override
    public void exitRecording(JexlParser.RecordingContext ctx) {

    }

    /**
     * The base body does nothing, so an override has no need to call super. Calling it is harmless
     * and stays correct only while these bodies remain empty.
     */
    @Override
    public void enterDeclinationFunction(JexlParser.DeclinationFunctionContext ctx) {

    }

    @Override
    public void exitDeclinationFunction(JexlParser.DeclinationFunctionContext ctx) {

    }

    @Override
    public void enterStringArgOrCustomFunction(JexlParser.StringArgOrCustomFunctionContext ctx) {

    }

    @Override
    public void exitStringArgOrCustomFunction(JexlParser.StringArgOrCustomFunctionContext ctx) {

    }

    @Override
    public void enterStringArgOrCustomFunctionManyArgs(JexlParser.StringArgOrCustomFunctionManyArgsContext ctx) {

    }

    @Override
    public void exitStringArgOrCustomFunctionManyArgs(JexlParser.StringArgOrCustomFunctionManyArgsContext ctx) {

    }

    /**
     * Each case rule, from Nominative through Prepositional, has its own context type and its own
     * method pair. A subclass that treats all the cases alike has to override every pair, or
     * dispatch on the context in enterEveryRule instead.
     */
    @Override
    public void enterNominative(JexlParser.NominativeContext ctx) {

    }

    @Override
    public void exitNominative(JexlParser.NominativeContext ctx) {

    }

    @Override
    public void enterGenitive(JexlParser.GenitiveContext ctx) {

    }

    @Override
    public void exitGenitive(JexlParser.GenitiveContext ctx) {

    }

    @Override
    public void enterDative(JexlParser.DativeContext ctx) {

    }

    @Override
    public void exitDative(JexlParser.DativeContext ctx) {

    }

    @Override
    public void enterAccusative(JexlParser.AccusativeContext ctx) {

    }

    @Override
    public void exitAccusative(JexlParser.AccusativeContext ctx) {

    }

    @Override
    public void enterAblative(JexlParser.AblativeContext ctx) {

    }

    @Override
    public void exitAblative(JexlParser.AblativeContext ctx) {

    }

    @Override
    public void enterPrepositional(JexlParser.PrepositionalContext ctx) {

    }

    @Override
    public void exitPrepositional(JexlParser.PrepositionalContext ctx) {

    }

    /**
     * FioDeclinationFunction and DeclinationFunction are separate rules with separate callbacks.
     * Overriding one never triggers on nodes of the other.
     */
    @Override
    public void enterFioDeclinationFunction(JexlParser.FioDeclinationFunctionContext ctx) {

    }

    @Override
    public void exitFioDeclinationFunction(JexlParser.FioDeclinationFunctionContext ctx) {

    }

    @Override
    public void enterStringArgOrFunctionWithObjResultThreeArgs(JexlParser.StringArgOrFunctionWithObjResultThreeArgsContext ctx) {

    }

    @Override
    public void exitStringArgOrFunctionWithObjResultThreeArgs(JexlParser.StringArgOrFunctionWithObjResultThreeArgsContext ctx) {

    }

    /**
     * The Fio case methods take different context types from the plain case methods, such as
     * FioNominativeContext rather than NominativeContext. They are distinct methods, so overriding
     * enterNominative does not intercept FioNominative nodes.
     */
    @Override
    public void enterFioNominative(JexlParser.FioNominativeContext ctx) {

    }

    @Override
    public void exitFioNominative(JexlParser.FioNominativeContext ctx) {

    }

    @Override
    public void enterFioGenitive(JexlParser.FioGenitiveContext ctx) {

    }

    @Override
    public void exitFioGenitive(JexlParser.FioGenitiveContext ctx) {

    }

    @Override
    public void enterFioDative(JexlParser.FioDativeContext ctx) {

    }

    @Override
    public void exitFioDative(JexlParser.FioDativeContext ctx) {

    }

    @Override
    public void enterFioAccusative(JexlParser.FioAccusativeContext ctx) {

    }

    @Override
    public void exitFioAccusative(JexlParser.FioAccusativeContext ctx) {

    }

    @Override
    public void enterFioAblative(JexlParser.FioAblativeContext ctx) {

    }

    @Override
    public void exitFioAblative(JexlParser.FioAblativeContext ctx) {

    }

    @Override
    public void enterFioPrepositional(JexlParser.FioPrepositionalContext ctx) {

    }

    @Override
    public void exitFioPrepositional(JexlParser.FioPrepositionalContext ctx) {

    }

    @Override
    public void enterObjectFunction(JexlParser.ObjectFunctionContext ctx) {

    }

    @Override
    public void exitObjectFunction(JexlParser.ObjectFunctionContext ctx) {

    }

    /**
     * When the walker enters a node, enterEveryRule runs before this rule-specific enter callback.
     * On the way out, exitEveryRule runs after the rule-specific exit callback. Generic
     * bookkeeping placed in the every-rule hooks therefore brackets the per-rule work.
     */
    @Override
    public void enterEquals(JexlParser.EqualsContext ctx) {

    }

    @Override
    public void exitEquals(JexlParser.EqualsContext ctx) {

    }

    @Override
    public void enterStringFunction(JexlParser.StringFunctionContext ctx) {

    }

    @Override
    public void exitStringFunction(JexlParser.StringFunctionContext ctx) {

    }

    @Override
    public void enterContains(JexlParser.ContainsContext ctx) {

    }

    @Override
    public void exitContains(JexlParser.ContainsContext ctx) {

    }

    /**
     * Substring, Contains and Concat nodes are visited in tree order, left to right among
     * siblings. An override that assembles a string from the children's results can rely on the
     * arguments arriving in source order.
     */
    @Override
    public void enterSubstring(JexlParser.SubstringContext ctx) {

    }

    @Override
    public void exitSubstring(JexlParser.SubstringContext ctx) {

    }

    /**
     * A subclass that throws from any of these callbacks stops the walk at that node. The exit
     * callbacks of the enclosing nodes are then not called, so state pushed in their enter
     * callbacks stays unbalanced unless the caller resets it.
     */
    @Override
    public void enterConcat(JexlParser.ConcatContext ctx) {

    }

    @Override
    public void exitConcat(JexlParser.ConcatContext ctx) {

    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void enterEveryRule(ParserRuleContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void exitEveryRule(ParserRuleContext ctx) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void visitTerminal(TerminalNode node) { }
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation does nothing.</p>
     */
    @Override public void visitErrorNode(ErrorNode node) { }
}
