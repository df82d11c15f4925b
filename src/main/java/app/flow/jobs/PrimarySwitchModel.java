/*
 * Adds nothing to CheckableModel; the constructor passes both values straight up.
 */
package app.flow.jobs;

import com.urbanairship.android.layout.property.ToggleType;

/**
 * The model of a checkbox input of an in-app form.
 */
public final class PrimarySwitchModel extends CheckableModel {
    public PrimarySwitchModel(ToggleType toggleType, Object style) {
        super(toggleType, style);
    }
}
