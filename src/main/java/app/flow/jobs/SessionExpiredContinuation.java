/*
 * Adds no state or behavior; its toggle type and style go straight to CheckableModel.
 */
package app.flow.jobs;

import com.urbanairship.android.layout.property.ToggleType;

/**
 * The model of a toggle input of an in-app form.
 */
public final class SessionExpiredContinuation extends CheckableModel {
    public SessionExpiredContinuation(ToggleType toggleType, Object style) {
        super(toggleType, style);
    }
}
