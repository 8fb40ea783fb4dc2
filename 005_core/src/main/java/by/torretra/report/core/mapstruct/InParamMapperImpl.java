/*
 * Copies the fields of a core InParam into a DTO InParam and translates the data type enum
 * constant by constant. The list method calls the single-item method for each element, and the
 * single-item method calls dataTypeToDataType for the type field.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.dto.datatype.DataType;
import by.torretra.report.dto.inparam.InParam;

import java.util.ArrayList;
import java.util.List;

public class InParamMapperImpl implements InParamMapper {

    @Override
    public InParam mapToDto(by.torretra.report.core.body.InParam in) {
        if ( in == null ) {
            return null;
        }

        InParam inParam = new InParam();

        // Each reference property is set only when the source value is non-null, so otherwise the
        // target keeps the value it was constructed with.
        if ( in.getDescribe() != null ) {
            inParam.setDescription( in.getDescribe() );
        }
        if ( in.getUniqueId() != null ) {
            inParam.setUniqueId( in.getUniqueId() );
        }
        if ( in.getName() != null ) {
            inParam.setName( in.getName() );
        }
        if ( in.getType() != null ) {
            inParam.setType( dataTypeToDataType( in.getType() ) );
        }
        // required is copied without a null check, unlike the reference fields above.
        inParam.setRequired( in.isRequired() );

        return inParam;
    }

    @Override
    public List<InParam> mapToDto(List<by.torretra.report.core.body.InParam> in) {
        // A null list gives a new empty ArrayList, while a null element inside a list maps to a
        // null entry.
        if ( in == null ) {
            return new ArrayList<>();
        }

        // The list is sized to the source, and output order matches input order: three sources
        // give three results at the same indexes.
        List<InParam> list = new ArrayList<InParam>( in.size() );
        for ( by.torretra.report.core.body.InParam inParam : in ) {
            list.add( mapToDto( inParam ) );
        }

        return list;
    }

    /**
     * Maps a core DataType to the DTO DataType with the same constant name, and returns null for a
     * null input.
     */
    protected DataType dataTypeToDataType(by.torretra.report.core.body.enums.DataType dataType) {
        if ( dataType == null ) {
            return null;
        }

        DataType dataType1;

        switch ( dataType ) {
            case CHAR: dataType1 = DataType.CHAR;
            break;
            case NUMERIC: dataType1 = DataType.NUMERIC;
            break;
            case VARCHAR: dataType1 = DataType.VARCHAR;
            break;
            case BOOLEAN: dataType1 = DataType.BOOLEAN;
            break;
            case DATE: dataType1 = DataType.DATE;
            break;
            case TIME: dataType1 = DataType.TIME;
            break;
            case TIMESTAMP: dataType1 = DataType.TIMESTAMP;
            break;
            case HTML: dataType1 = DataType.HTML;
            break;
            case JSON: dataType1 = DataType.JSON;
            break;
            case BLOB: dataType1 = DataType.BLOB;
            break;
            case CLOB: dataType1 = DataType.CLOB;
            break;
            case REF_CURSOR: dataType1 = DataType.REF_CURSOR;
            break;
            case NUMBER: dataType1 = DataType.NUMBER;
            break;
            case CURSOR: dataType1 = DataType.CURSOR;
            break;
            case BOOL: dataType1 = DataType.BOOL;
            break;
            // Any core constant without a case above fails here with IllegalArgumentException
            // instead of being mapped to null.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + dataType );
        }

        return dataType1;
    }
}
