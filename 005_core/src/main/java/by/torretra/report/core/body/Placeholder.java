/*
 * Serializable named template placeholder that refers to a data set by id and to an OutputValue.
 * Its expression, image, URL, style and shared-source settings live in a PlaceholderProperty.
 * Equality and hash use only uniqueId, and toString shows only uniqueId and name.
 * obtainExpression, applyExpression and isImage read and write through property.
 * mergeDeprecatedFields moves the flat legacy fields into property or into ids, clears each one,
 * then upgrades bindingName and property in turn.
 */
package by.torretra.report.core.body;

import by.torretra.report.core.body.property.PlaceholderProperty;
import by.torretra.report.core.body.style.StylePoiGroup;
import by.torretra.report.core.processing.recording.RecordingSuitable;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

@Data
@EqualsAndHashCode(of = {"uniqueId"})
@ToString(of = {"uniqueId", "name"})
@NoArgsConstructor
public class Placeholder implements Serializable, Named, RecordingSuitable {

    private static final long serialVersionUID = 268718556201169472L;

    private UUID uniqueId = UUID.randomUUID();

    private String name;

    private UUID dataSetId;

    // Holds the OutputValue object the placeholder reads, not a string.
    private OutputValue bindingName;

    private PlaceholderProperty property = new PlaceholderProperty();

    @Deprecated
    private UUID tempId;

    @Deprecated
    private DataSet dataSet;

    @Deprecated
    private List<StylePoiGroup> styleGroups;

    @Deprecated
    private Boolean url;

    @Deprecated
    private Boolean image;

    @Deprecated
    private ImageSetting imageSetting;

    @Deprecated
    private Boolean useSharedSource;

    @Deprecated
    private Integer length;

    @Deprecated
    private String expression;

    public Placeholder(final String name) {
        this.name = name;
    }

    public Placeholder(final String name, final OutputValue bindingName) {
        this.name = name;
        this.bindingName = bindingName;
    }

    // property must be non-null here, as it is after construction. The same precondition holds for
    // applyExpression and isImage.
    @Override
    public String obtainExpression() {
        return getProperty().getExpression().getExpression();
    }

    @Override
    public void applyExpression(final String expression) {
        getProperty().getExpression().setExpression(expression);
    }

    @Override
    public boolean isImage() {
        return getProperty().getImage().isImage();
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        // The nested DataSet is upgraded first, so its uniqueId already reflects its own tempId
        // when it is copied into dataSetId.
        if (dataSet != null) {
            dataSet.mergeDeprecatedFields();
            dataSetId = dataSet.getUniqueId();
            dataSet = null;
        }
        if (styleGroups != null) {
            styleGroups.forEach(StylePoiGroup::mergeDeprecatedFields);
            // Each legacy group is upgraded, then appended after any groups that property already
            // holds.
            getProperty().getStyle().getGroups().addAll(styleGroups);
            styleGroups = null;
        }
        if (url != null) {
            getProperty().getUrl().setUrl(url);
            url = null;
        }
        if (image != null) {
            getProperty().getImage().setImage(image);
            image = null;
        }
        if (imageSetting != null) {
            getProperty().getImage().setWidth(imageSetting.getWidth());
            getProperty().getImage().setHeight(imageSetting.getHeight());
            imageSetting = null;
        }
        if (useSharedSource != null) {
            getProperty().getShared().setUseShared(useSharedSource);
            useSharedSource = null;
        }
        if (length != null) {
            getProperty().getShared().setLengthShared(length);
            length = null;
        }
        // A blank legacy expression is not copied and stays set, whereas the other legacy fields
        // are moved and cleared whenever they are non-null.
        if (StringUtils.isNotBlank(expression)) {
            getProperty().getExpression().setExpression(expression);
            expression = null;
        }
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
        if (bindingName != null) {
            bindingName.mergeDeprecatedFields();
        }
        // property is upgraded last, after all legacy values have been moved into it.
        if (property != null) {
            property.mergeDeprecatedFields();
        }
    }
}
