/*
 * Static helpers for the report core. They convert pixel sizes to spreadsheet column-width and
 * row-height units, build the name-to-value parameter map a data set runs with, map integer type
 * codes to DataType, deep-copy objects through Java serialization, and write POI and docx4j
 * documents to byte arrays. One more maps a client caret position onto a string whose line breaks
 * are CRLF. They share no state beyond the logger and the constants.
 */
package by.torretra.report.core.utils;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.ParamProperty;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.View;
import by.torretra.report.core.recording.Recording;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ooxml.POIXMLDocument;
import org.docx4j.openpackaging.exceptions.Docx4JException;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreUtils {
    private static final Logger log = LoggerFactory.getLogger(CoreUtils.class);

    /**
     * Excel column widths are measured in 1/256 of a character width; every 7 pixels count as one
     * such step.
     */
    public static final short EXCEL_COLUMN_WIDTH_FACTOR = 256;
    public static final int UNIT_OFFSET_LENGTH = 7;
    /**
     * Extra width units for the 0 to 6 pixels left over after whole 7-pixel steps.
     */
    public static final int[] UNIT_OFFSET_MAP = {0, 36, 73, 109, 146, 182, 219};

    public static short pixel2WidthUnits(int pxs) {
        // For 10 px this gives 256 * 1 = 256, and the next line adds UNIT_OFFSET_MAP[3] = 109, for
        // 365; the short cast wraps once the product passes 32767, which starts at 896 pixels.
        short widthUnits = (short) (EXCEL_COLUMN_WIDTH_FACTOR * (pxs / UNIT_OFFSET_LENGTH));
        widthUnits += UNIT_OFFSET_MAP[pxs % UNIT_OFFSET_LENGTH];
        return widthUnits;
    }

    public static short pixel2heightUnits(int px) {
        // Each pixel is 15 height units, so 20 px gives 300.
        return (short) (px * 15);
    }

    /**
     * For an IN_PARAM data set, each cursor field that has a matching in parameter in the body
     * maps to that parameter's default value. Otherwise each IN-view ParamProperty maps to a value
     * chosen by its binding: the in parameter's default, a field of the outer recording, or "1"
     * when there is no outer recording or the binding type is any other.
     */
    public static Map<String, String> prepareMap(DataSet current, Recording outerRecording, Body body) {
        Map<String, String> params = new HashMap<>();
        if (DataSetType.IN_PARAM.equals(current.getType())) {
            current.getCursor()
                    .stream()
                    .filter(field -> body.hasInParameter(field.getName()))
                    .forEach(param ->
                            params.put(param.getName(), body.obtainInParameter(param.getName()).getDefaultValue())
                    );
            return params;
        }

        for (ParamProperty pp : current.getParams()) {
            if (pp.getView().equals(View.IN)) {
                String v;
                switch (pp.getBindingType()) {
                    case IN_PARAM:
                        v = body.obtainInParameter(pp.getBindingName()).getDefaultValue();
                        break;
                    case CURSOR_FIELD:
                        // The binding name is qualified, and only the part after its first dot is
                        // looked up, so "orders.id" reads "id"; with no dot the whole name is
                        // used.
                        String name = pp.getBindingName().substring(pp.getBindingName().indexOf(".") + 1);
                        if (outerRecording != null) {
                            v = outerRecording.getValueOf(name);
                        } else v = "1";
                        break;
                    default:
                        v = "1";
                        break;
                }
                params.put(pp.getParamName(), v);
            }
        }
        return params;
    }

    public static String getEmpty(Object value) {
        return value == null ? "" : value.toString();
    }


    public static int isDefault(int value) {
        // -1 is read as 0; any other value passes through.
        return value == -1 ? 0 : value;
    }

    /**
     * Linear scan for the first DataType whose intValue equals the code; an unknown code falls
     * back to VARCHAR, never null.
     */
    public static DataType findOracleType(int type) {
        DataType dataType = null;
        for (DataType oType : DataType.values()) {
            if (oType.intValue() == type) {
                dataType = oType;
                break;
            }
        }
        return dataType != null ? dataType : DataType.VARCHAR;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getClone(@NotNull T entity) {
        T target;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            try (ObjectOutputStream ous = new ObjectOutputStream(baos)) {
                ous.writeObject(entity);
                try (ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray())) {
                    try (ObjectInputStream ois = new ObjectInputStream(bais)) {
                        target = (T) ois.readObject();
                    }
                }
            }
        } catch (ClassNotFoundException | IOException ex) {
            log.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
        return target;
    }

    /**
     * Writes the whole POI document into memory; on an IOException it logs and returns null, so
     * callers must handle null.
     */
    public static <T extends POIXMLDocument> byte[] toByteArray(T document) {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            document.write(bout);
            return bout.toByteArray();
        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Same as the POI variant, but saves through docx4j and returns null after logging a
     * Docx4JException.
     */
    public static <T extends WordprocessingMLPackage> byte[] toByteArray(T document) {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            document.save(bout);
            return bout.toByteArray();
        } catch (Docx4JException ex) {
            log.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Преобразование позиции курсора(переданной клиентом) в реальную позицию курсора в String. (\r\n + 1 введено из-за
     * того, что для переноса на клиенте используется \n, а в html разные
     */
    public static int getRealCarPos(String str, int carretPos) {
        int realPos = carretPos;
        // The -1 limit keeps trailing empty strings, so a line break at the very end still counts
        // as a line.
        String[] mas = str.split("\r\n", -1);
        int tempLength = 0;
        for (int i = 0; i < mas.length; i++) {
            tempLength += mas[i].length();
            if (tempLength + i >= carretPos) {
                realPos += i;
                break;
            }
        }
        return realPos;

    }
}
