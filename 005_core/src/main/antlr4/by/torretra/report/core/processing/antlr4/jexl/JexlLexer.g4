/*
 * Lexer of JEXL expressions, used by FunctionService to find the calls of report functions.
 * Whitespace and comments go to the hidden channel (not skipped), so that TokenStreamRewriter
 * gives back the whole expression text.
 */
lexer grammar JexlLexer;

// Report functions

IN_PARAM:          'inParam';
VARIABLE:          'variable';
RECORDING:         'recording';

NOMINATIVE:        'nominative';
GENITIVE:          'genitive';
DATIVE:            'dative';
ACCUSATIVE:        'accusative';
ABLATIVE:          'ablative';
PREPOSITIONAL:     'prepositional';

FIO_NOMINATIVE:    'fioNominative';
FIO_GENITIVE:      'fioGenitive';
FIO_DATIVE:        'fioDative';
FIO_ACCUSATIVE:    'fioAccusative';
FIO_ABLATIVE:      'fioAblative';
FIO_PREPOSITIONAL: 'fioPrepositional';

EQUALS:            'equals';
CONTAINS:          'contains';
SUBSTRING:         'substring';
CONCAT:            'concat';

// JEXL keywords

BREAK:             'break';
CONTINUE:          'continue';
DO:                'do';
ELSE:              'else';
FOR:               'for';
FUNCTION:          'function';
IF:                'if';
NEW:               'new';
RETURN:            'return';
VAR:               'var';
WHILE:             'while';
SIZE:              'size';
EMPTY:             'empty';

WORD_AND:          'and';
WORD_OR:           'or';
WORD_NOT:          'not';
WORD_EQ:           'eq';
WORD_NE:           'ne';
WORD_LT:           'lt';
WORD_LE:           'le';
WORD_GT:           'gt';
WORD_GE:           'ge';
WORD_DIV:          'div';
WORD_MOD:          'mod';

// Java keywords

BOOLEAN:           'boolean';
BYTE:              'byte';
CHAR:              'char';
SHORT:             'short';
INT:               'int';
LONG:              'long';
FLOAT:             'float';
DOUBLE:            'double';
CASE:              'case';
CLASS:             'class';
DEFAULT:           'default';
EXTENDS:           'extends';
FINAL:             'final';
INSTANCEOF:        'instanceof';
SUPER:             'super';
SWITCH:            'switch';
THIS:              'this';

// Literals

DECIMAL_LITERAL:   ('0' | [1-9] (Digits? | '_'+ Digits)) [lLhH]?;
HEX_LITERAL:       '0' [xX] [0-9a-fA-F] ([0-9a-fA-F_]* [0-9a-fA-F])? [lLhH]?;
OCT_LITERAL:       '0' '_'* [0-7] ([0-7_]* [0-7])? [lLhH]?;
BINARY_LITERAL:    '0' [bB] [01] ([01_]* [01])? [lLhH]?;

// A digit is required on both sides of the point, so that "1..3" is a range and "list.0" an index.
FLOAT_LITERAL:     Digits '.' Digits ExponentPart? [fFdDbB]?
             |     Digits (ExponentPart [fFdDbB]? | [fFdDbB])
             ;

NAN_LITERAL:       'NaN';
BOOL_LITERAL:      'true' | 'false';
NULL_LITERAL:      'null';

STRING_LITERAL:    '"' (~["\\] | EscapeSequence)* '"'
              |    '\'' (~['\\] | EscapeSequence)* '\''
              ;
TEMPLATE_LITERAL:  '`' (~[`\\] | EscapeSequence)* '`';
REGEX_LITERAL:     '~/' (~[/\\] | EscapeSequence)* '/';

// Separators

LPAREN:            '(';
RPAREN:            ')';
LBRACE:            '{';
RBRACE:            '}';
LBRACK:            '[';
RBRACK:            ']';
SEMI:              ';';
COMMA:             ',';
DOT:               '.';

// Operators

ASSIGN:            '=';
GT:                '>';
LT:                '<';
BANG:              '!';
TILDE:             '~';
QUESTION:          '?';
COLON:             ':';
EQUAL:             '==';
LE:                '<=';
GE:                '>=';
NOTEQUAL:          '!=';
AND:               '&&';
OR:                '||';
INC:               '++';
DEC:               '--';
ADD:               '+';
SUB:               '-';
MUL:               '*';
DIV:               '/';
BITAND:            '&';
BITOR:             '|';
CARET:             '^';
MOD:               '%';

ADD_ASSIGN:        '+=';
SUB_ASSIGN:        '-=';
MUL_ASSIGN:        '*=';
DIV_ASSIGN:        '/=';
AND_ASSIGN:        '&=';
OR_ASSIGN:         '|=';
XOR_ASSIGN:        '^=';
MOD_ASSIGN:        '%=';
LSHIFT_ASSIGN:     '<<=';
RSHIFT_ASSIGN:     '>>=';
URSHIFT_ASSIGN:    '>>>=';

REGEX_MATCH:       '=~';
REGEX_NOT_MATCH:   '!~';
STARTS_WITH:       '=^';
NOT_STARTS_WITH:   '!^';
ENDS_WITH:         '=$';
NOT_ENDS_WITH:     '!$';
ELVIS:             '?:';
NULL_COALESCE:     '??';
SAFE_DOT:          '?.';
RANGE:             '..';

ARROW:             '->';
COLONCOLON:        '::';
AT:                '@';
ELLIPSIS:          '...';

// Whitespace and comments

WS:                [ \t\r\n\u000C]+ -> channel(HIDDEN);
COMMENT:           '/*' .*? '*/'    -> channel(HIDDEN);
LINE_COMMENT:      ('//' | '##') ~[\r\n]* -> channel(HIDDEN);

// Identifiers (any Unicode letter, e.g. Cyrillic)

IDENTIFIER:        Letter LetterOrDigit*;

// Any other character is a token no parser rule accepts, so it fails the parse instead of being dropped.
ERROR_CHAR:        .;

// Fragment rules

fragment EscapeSequence
    : '\\' .
    ;

fragment ExponentPart
    : [eE] [+-]? Digits
    ;

fragment Digits
    : [0-9] ([0-9_]* [0-9])?
    ;

fragment LetterOrDigit
    : Letter
    | [0-9\p{Nd}]
    ;

fragment Letter
    : [a-zA-Z$_\p{L}]
    ;
