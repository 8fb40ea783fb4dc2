/*
 * Maps between DataType and integer legacy codes in both directions; null maps to null each way.
 * Codes 4 and 5 both read as NUMBER but NUMBER writes 5, and every unlisted code reads as VARCHAR
 * while every unlisted type writes 3. A round trip can therefore change the code: 4 comes back as
 * 5, and 7 as 3.
 */
package by.torretra.report.core.utils;

import by.torretra.report.core.body.enums.DataType;

@Deprecated
public class OracleTypeConverter {
    @Deprecated
    public DataType fromLegacyCode(Integer type) {
        if (type == null) return null;

        DataType t;
        switch (type) {
            case 2:
                t = DataType.TIMESTAMP;
                break;
            case 4:
            case 5:
                t = DataType.NUMBER;
                break;
            case 6:
                t = DataType.BOOL;
                break;
            case 8:
                t = DataType.HTML;
                break;
            default:
                t = DataType.VARCHAR;
                break;
        }
        return t;
    }

    @Deprecated
    public Integer toLegacyCode(DataType type) {
        if (type == null) return null;

        int t;
        switch (type) {
            case TIMESTAMP:
                t = 2;
                break;
            case NUMBER:
                t = 5;
                break;
            case BOOL:
                t = 6;
                break;
            case HTML:
                t = 8;
                break;
            default:
                t = 3;
                break;
        }
        return t;
    }
}
