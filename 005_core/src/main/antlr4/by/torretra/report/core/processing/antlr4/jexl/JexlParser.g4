/*
 * Parser of JEXL scripts: Java-like statements and expressions, JEXL's own operators and literals,
 * and the report functions (inParam, variable, recording, the declinations...).
 * FunctionService only needs a successful parse before it rewrites the function names, so the
 * grammar accepts rather more than JEXL does; JEXL itself reports what it does not accept.
 * Alternatives carry no labels: the checked-in JexlParserListener and JexlParserVisitor name
 * exactly one context per rule.
 */
parser grammar JexlParser;

options {
    tokenVocab = JexlLexer;
}

// A script: statements ended by ';'; as in JEXL the last one may go without it.
jexl
    : blockStatement* (RETURN? expression)? EOF
    ;

variableModifier
    : FINAL
    | AT identifier arguments?
    ;

classBody
    : LBRACE classBodyDeclaration* RBRACE
    ;

classBodyDeclaration
    : SEMI
    | block
    | localVariableDeclaration SEMI
    ;

variableDeclarators
    : variableDeclarator (COMMA variableDeclarator)*
    ;

variableDeclarator
    : variableDeclaratorId (ASSIGN variableInitializer)?
    ;

variableDeclaratorId
    : identifier (LBRACK RBRACK)*
    ;

variableInitializer
    : arrayInitializer
    | lambdaExpression
    | expression
    ;

arrayInitializer
    : LBRACE (variableInitializer (COMMA variableInitializer)* COMMA?)? RBRACE
    ;

classOrInterfaceType
    : identifier typeArguments? (DOT identifier typeArguments?)*
    ;

typeArgument
    : typeType
    | QUESTION ((EXTENDS | SUPER) typeType)?
    ;

formalParameterList
    : formalParameter (COMMA formalParameter)* (COMMA lastFormalParameter)?
    | lastFormalParameter
    ;

formalParameter
    : variableModifier* typeType variableDeclaratorId
    ;

lastFormalParameter
    : variableModifier* typeType ELLIPSIS variableDeclaratorId
    ;

lambdaLVTIList
    : lambdaLVTIParameter (COMMA lambdaLVTIParameter)*
    ;

lambdaLVTIParameter
    : variableModifier* VAR identifier
    ;

literal
    : integerLiteral
    | floatLiteral
    | STRING_LITERAL
    | TEMPLATE_LITERAL
    | REGEX_LITERAL
    | BOOL_LITERAL
    | NULL_LITERAL
    ;

integerLiteral
    : DECIMAL_LITERAL
    | HEX_LITERAL
    | OCT_LITERAL
    | BINARY_LITERAL
    ;

floatLiteral
    : FLOAT_LITERAL
    | NAN_LITERAL
    ;

// Statements

// As in JEXL the last statement may go without ';': "{ 'yes' }".
block
    : LBRACE blockStatement* (RETURN? expression)? RBRACE
    ;

blockStatement
    : localVariableDeclaration SEMI
    | statement
    ;

localVariableDeclaration
    : variableModifier* (VAR | typeType) variableDeclarators
    ;

// JEXL keeps Java's keywords free as names. The report function names are not names here.
identifier
    : IDENTIFIER
    | BOOLEAN
    | BYTE
    | CHAR
    | SHORT
    | INT
    | LONG
    | FLOAT
    | DOUBLE
    | CASE
    | CLASS
    | DEFAULT
    | EXTENDS
    | FINAL
    | INSTANCEOF
    ;

// JEXL also takes "if (c) 'a' else 'b';".
statement
    : block
    | IF parExpression (statement (ELSE statement)? | expression ELSE statement)
    | FOR LPAREN forControl RPAREN statement
    | WHILE parExpression statement
    | DO statement WHILE parExpression SEMI
    | SWITCH parExpression LBRACE switchBlockStatementGroup* switchLabel* RBRACE
    | RETURN expression? SEMI
    | BREAK SEMI
    | CONTINUE SEMI
    | AT identifier arguments? statement
    | SEMI
    | expression SEMI
    ;

switchBlockStatementGroup
    : switchLabel+ blockStatement+
    ;

switchLabel
    : CASE (expression | typeType identifier) COLON
    | DEFAULT COLON
    ;

forControl
    : enhancedForControl
    | forInit? SEMI expression? SEMI expressionList?
    ;

forInit
    : localVariableDeclaration
    | expressionList
    ;

// JEXL: "for (var x : list)" and "for (x : list)".
enhancedForControl
    : variableModifier* (VAR | typeType)? variableDeclaratorId COLON expression
    ;

// Expressions

parExpression
    : LPAREN expression RPAREN
    ;

// Lambdas stand only here and in variable initializers: as an operand their body would take
// the operators that follow, which costs the parser a full-context prediction at each one.
expressionList
    : (lambdaExpression | expression) (COMMA (lambdaExpression | expression))*
    ;

methodCall
    : (identifier | THIS | SUPER) arguments
    ;

// Navigation and indexing are taken in a loop right after the operand (not as left-recursive
// alternatives), which spares the full-context prediction after a prefix operator or ':'.
expression
    : (primary | methodCall | NEW creator | NEW arguments) (dotFunction | dotExpression | LBRACK expression RBRACK)*
    | LPAREN primitiveType RPAREN expression
    | expression (INC | DEC)
    | (ADD | SUB | INC | DEC) expression
    | (TILDE | BANG | WORD_NOT) expression
    | (EMPTY | SIZE) expression
    | expression (MUL | DIV | MOD | WORD_DIV | WORD_MOD) expression
    | expression (ADD | SUB) expression
    | expression (LT LT | GT GT GT | GT GT) expression
    | expression RANGE expression
    | expression (LE | GE | GT | LT | WORD_LE | WORD_GE | WORD_GT | WORD_LT) expression
    | expression INSTANCEOF (typeType | pattern)
    | expression (EQUAL | NOTEQUAL | WORD_EQ | WORD_NE | REGEX_MATCH | REGEX_NOT_MATCH
                  | STARTS_WITH | NOT_STARTS_WITH | ENDS_WITH | NOT_ENDS_WITH) expression
    | expression BITAND expression
    | expression CARET expression
    | expression BITOR expression
    | expression (AND | WORD_AND) expression
    | expression (OR | WORD_OR) expression
    | <assoc = right> expression (ELVIS | NULL_COALESCE) expression
    | <assoc = right> expression QUESTION expression COLON expression
    | <assoc = right> expression (ASSIGN | ADD_ASSIGN | SUB_ASSIGN | MUL_ASSIGN | DIV_ASSIGN | AND_ASSIGN
                                  | OR_ASSIGN | XOR_ASSIGN | RSHIFT_ASSIGN | URSHIFT_ASSIGN | LSHIFT_ASSIGN
                                  | MOD_ASSIGN) expression
    | switchExpression
    | expression COLONCOLON typeArguments? identifier
    | typeType COLONCOLON (typeArguments? identifier | NEW)
    | classType COLONCOLON typeArguments? NEW
    ;

// Navigation: "a.b", "a.b(1)", "a?.b", "list.0", "map.'key'", "list.size()".
dotExpression
    : (DOT | SAFE_DOT) (
        methodCall
        | identifier
        | (SIZE | EMPTY) arguments?
        | THIS
        | NEW nonWildcardTypeArguments? identifier nonWildcardTypeArgumentsOrDiamond? classCreatorRest
        | SUPER superSuffix
        | explicitGenericInvocation
        | integerLiteral
        | STRING_LITERAL
    )
    ;

pattern
    : variableModifier* typeType identifier
    ;

// JEXL: "(x, y) -> x + y", "x -> x * 2", "function(x) { x * 2 }".
lambdaExpression
    : lambdaParameters ARROW lambdaBody
    | FUNCTION lambdaParameters lambdaBody
    ;

lambdaParameters
    : identifier
    | LPAREN formalParameterList? RPAREN
    | LPAREN identifier (COMMA identifier)* RPAREN
    | LPAREN lambdaLVTIList? RPAREN
    ;

lambdaBody
    : expression
    | block
    ;

primary
    : LPAREN expression RPAREN
    | THIS
    | SUPER
    | literal
    | customFunction
    | identifier
    | identifier COLON identifier arguments
    | typeType DOT CLASS
    | nonWildcardTypeArguments (explicitGenericInvocationSuffix | THIS arguments)
    | LBRACK (expressionList (COMMA ELLIPSIS)?)? RBRACK
    | LBRACE (expressionList COMMA?)? RBRACE
    | LBRACE COLON RBRACE
    | LBRACE expression COLON expression (COMMA expression COLON expression)* COMMA? RBRACE
    ;

switchExpression
    : SWITCH parExpression LBRACE switchLabeledRule* RBRACE
    ;

switchLabeledRule
    : CASE (expressionList | NULL_LITERAL | guardedPattern) (ARROW | COLON) switchRuleOutcome
    | DEFAULT (ARROW | COLON) switchRuleOutcome
    ;

guardedPattern
    : LPAREN guardedPattern RPAREN
    | variableModifier* typeType identifier (AND expression)*
    | guardedPattern AND expression
    ;

switchRuleOutcome
    : block
    | blockStatement*
    ;

classType
    : (classOrInterfaceType DOT)? identifier typeArguments?
    ;

creator
    : nonWildcardTypeArguments? createdName classCreatorRest
    | createdName arrayCreatorRest
    ;

createdName
    : identifier typeArgumentsOrDiamond? (DOT identifier typeArgumentsOrDiamond?)*
    | primitiveType
    ;

arrayCreatorRest
    : LBRACK (RBRACK (LBRACK RBRACK)* arrayInitializer | expression RBRACK (LBRACK expression RBRACK)* (LBRACK RBRACK)*)
    ;

classCreatorRest
    : arguments classBody?
    ;

explicitGenericInvocation
    : nonWildcardTypeArguments explicitGenericInvocationSuffix
    ;

typeArgumentsOrDiamond
    : LT GT
    | typeArguments
    ;

nonWildcardTypeArgumentsOrDiamond
    : LT GT
    | nonWildcardTypeArguments
    ;

nonWildcardTypeArguments
    : LT typeList GT
    ;

typeList
    : typeType (COMMA typeType)*
    ;

typeType
    : (classOrInterfaceType | primitiveType) (LBRACK RBRACK)*
    ;

primitiveType
    : BOOLEAN
    | CHAR
    | BYTE
    | SHORT
    | INT
    | LONG
    | FLOAT
    | DOUBLE
    ;

typeArguments
    : LT typeArgument (COMMA typeArgument)* GT
    ;

superSuffix
    : arguments
    | DOT typeArguments? identifier arguments?
    ;

explicitGenericInvocationSuffix
    : SUPER superSuffix
    | identifier arguments
    ;

arguments
    : LPAREN expressionList? RPAREN
    ;

// Report functions

customFunction
    : bodyFunction
    | declinationFunction
    | fioDeclinationFunction
    ;

// Methods of the value on the left: "a.equals(b)", "s.contains('x')", "s.substring(1, 3)", "s.concat('x')".
dotFunction
    : DOT (objectFunction | stringFunction)
    ;

bodyFunction
    : inParam
    | variable
    | recording
    ;

// inParam(Object)
inParam
    : IN_PARAM LPAREN expression RPAREN
    ;

// variable(Object)
variable
    : VARIABLE LPAREN expression RPAREN
    ;

// recording(Object, String)
recording
    : RECORDING LPAREN expression COMMA stringArgOrCustomFunction RPAREN
    ;

declinationFunction
    : nominative
    | genitive
    | dative
    | accusative
    | ablative
    | prepositional
    ;

// A string: a literal, a report function or any other expression giving one.
stringArgOrCustomFunction
    : expression
    ;

stringArgOrCustomFunctionManyArgs
    : stringArgOrCustomFunction (COMMA stringArgOrCustomFunction)*
    ;

// nominative(String...) and the like
nominative
    : NOMINATIVE LPAREN stringArgOrCustomFunctionManyArgs? RPAREN
    ;

genitive
    : GENITIVE LPAREN stringArgOrCustomFunctionManyArgs? RPAREN
    ;

dative
    : DATIVE LPAREN stringArgOrCustomFunctionManyArgs? RPAREN
    ;

accusative
    : ACCUSATIVE LPAREN stringArgOrCustomFunctionManyArgs? RPAREN
    ;

ablative
    : ABLATIVE LPAREN stringArgOrCustomFunctionManyArgs? RPAREN
    ;

prepositional
    : PREPOSITIONAL LPAREN stringArgOrCustomFunctionManyArgs? RPAREN
    ;

fioDeclinationFunction
    : fioNominative
    | fioGenitive
    | fioDative
    | fioAccusative
    | fioAblative
    | fioPrepositional
    ;

// The full name in one argument, or surname, name and patronymic in three.
stringArgOrFunctionWithObjResultThreeArgs
    : stringArgOrCustomFunction (COMMA stringArgOrCustomFunction COMMA stringArgOrCustomFunction)?
    ;

// fioNominative(String), fioNominative(String, String, String) and the like
fioNominative
    : FIO_NOMINATIVE LPAREN stringArgOrFunctionWithObjResultThreeArgs RPAREN
    ;

fioGenitive
    : FIO_GENITIVE LPAREN stringArgOrFunctionWithObjResultThreeArgs RPAREN
    ;

fioDative
    : FIO_DATIVE LPAREN stringArgOrFunctionWithObjResultThreeArgs RPAREN
    ;

fioAccusative
    : FIO_ACCUSATIVE LPAREN stringArgOrFunctionWithObjResultThreeArgs RPAREN
    ;

fioAblative
    : FIO_ABLATIVE LPAREN stringArgOrFunctionWithObjResultThreeArgs RPAREN
    ;

fioPrepositional
    : FIO_PREPOSITIONAL LPAREN stringArgOrFunctionWithObjResultThreeArgs RPAREN
    ;

objectFunction
    : equals
    ;

// equals(Object)
equals
    : EQUALS LPAREN expression RPAREN
    ;

stringFunction
    : contains
    | substring
    | concat
    ;

// contains(CharSequence)
contains
    : CONTAINS LPAREN expression RPAREN
    ;

// substring(int), substring(int, int)
substring
    : SUBSTRING LPAREN expression (COMMA expression)? RPAREN
    ;

// concat(String)
concat
    : CONCAT LPAREN expression RPAREN
    ;
