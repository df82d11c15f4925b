/*
 * Contract for anything that reports its ViewType.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;

public interface TypedInfo {
    ViewType getType();
}
