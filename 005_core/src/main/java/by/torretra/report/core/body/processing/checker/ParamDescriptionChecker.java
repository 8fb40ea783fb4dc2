/*
 * Validates a parameter description before saving and collects one message for each missing name,
 * type or description; an empty list means it passes.
 */
package by.torretra.report.core.body.processing.checker;

import by.torretra.report.datamodel.old.ParamDescription;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ParamDescriptionChecker implements Checker<ParamDescription> {

    public static final String NO_NAME = "Не задано имя параметра";
    public static final String NO_TYPE = "Не выбран тип параметра";
    public static final String NO_DESCRIPTION = "Не задано описание параметра";

    @Override
    public List<String> checkBeforeSavingAndGetErrList(@NotNull ParamDescription entity2check) {
        final List<String> errList = new ArrayList<>();

        if (StringUtils.isBlank(entity2check.getName())) {
            errList.add(NO_NAME);
        }
        // Either type or oracleType is enough, so NO_TYPE is added only when both are null. For
        // name and description, StringUtils.isBlank treats null, empty and whitespace-only values
        // as missing.
        if (entity2check.getType() == null && entity2check.getOracleType() == null) {
            errList.add(NO_TYPE);
        }
        if (StringUtils.isBlank(entity2check.getDescription())) {
            errList.add(NO_DESCRIPTION);
        }

        return errList;
    }
}
