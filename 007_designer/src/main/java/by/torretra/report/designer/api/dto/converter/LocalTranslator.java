/*
 * Keeps one shared UniversalTranslator that converts between the designer API DTO enums and the
 * core enums for data type, binding type, view, data set type and database vendor. A static
 * initializer registers a converter for each pair in both directions, always by looking up the
 * constant with the same name on the other side. Controllers call instance() and then
 * translate(value, TargetClass.class). Whatever else that translator converts, such as JdbcDto to
 * JDBC or DataSet to DataSetDto, relies on it and not on this storage alone.
 */
package by.torretra.report.designer.api.dto.converter;

import by.torretra.dev.translator.ConvertersStorage;
import by.torretra.dev.translator.UniversalTranslator;
import by.torretra.report.core.body.enums.BindingType;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.View;
import by.torretra.report.core.body.jdbc.Vendor;
import by.torretra.report.designer.api.dto.BindingTypeDto;
import by.torretra.report.designer.api.dto.DataSetTypeDto;
import by.torretra.report.designer.api.dto.DataTypeDto;
import by.torretra.report.designer.api.dto.ViewDto;
import by.torretra.report.dto.database.VendorDto;

public class LocalTranslator {

    /**
     * Built once, when the class loads, and shared by every caller, so the storage must be fully
     * populated before this is assigned.
     */
    private static final UniversalTranslator TRANSLATOR;

    static {
        ConvertersStorage storage = new ConvertersStorage();
        // Each converter gets an untyped Object and casts it to the source type registered as the
        // key, so it only works if the translator picks it by the runtime class of the value.
        storage.put(DataTypeDto.class, DataType.class, object2translate -> {
            DataTypeDto type = (DataTypeDto) object2translate;
            // Mapping by name means the two enums must declare the same constant names: a constant
            // present on only one side makes valueOf throw IllegalArgumentException when that
            // value is translated.
            return DataType.valueOf(type.name());
        });
        storage.put(DataType.class, DataTypeDto.class, object2translate -> {
            DataType type = (DataType) object2translate;
            return DataTypeDto.valueOf(type.name());
        });
        storage.put(BindingTypeDto.class, BindingType.class, object2translate -> {
            BindingTypeDto bindingType = (BindingTypeDto) object2translate;
            return BindingType.valueOf(bindingType.name());
        });
        storage.put(BindingType.class, BindingTypeDto.class, object2translate -> {
            BindingType bindingType = (BindingType) object2translate;
            return BindingTypeDto.valueOf(bindingType.name());
        });
        storage.put(ViewDto.class, View.class, object2translate -> {
            ViewDto view = (ViewDto) object2translate;
            return View.valueOf(view.name());
        });
        storage.put(View.class, ViewDto.class, object2translate -> {
            View view = (View) object2translate;
            return ViewDto.valueOf(view.name());
        });
        storage.put(DataSetTypeDto.class, DataSetType.class, object2translate -> {
            DataSetTypeDto type = (DataSetTypeDto) object2translate;
            return DataSetType.valueOf(type.name());
        });
        storage.put(DataSetType.class, DataSetTypeDto.class, object2translate -> {
            DataSetType type = (DataSetType) object2translate;
            return DataSetTypeDto.valueOf(type.name());
        });
        storage.put(VendorDto.class, Vendor.class, object2translate -> {
            VendorDto vendor = (VendorDto) object2translate;
            return Vendor.valueOf(vendor.name());
        });
        storage.put(Vendor.class, VendorDto.class, object2translate -> {
            Vendor vendor = (Vendor) object2translate;
            return VendorDto.valueOf(vendor.name());
        });
        // Assigned last, so the translator sees all ten converters registered above.
        TRANSLATOR = new UniversalTranslator(storage);
    }

    public static UniversalTranslator instance() {
        return TRANSLATOR;
    }

    /**
     * Private constructor: the class only hands out the static translator.
     */
    private LocalTranslator() {
    }

}
