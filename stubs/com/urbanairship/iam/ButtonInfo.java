// Stand-in for Airship (com.urbanairship, not served): a button of an in-app message, with its
// label and the actions it runs (action name to value, e.g. "^d" to a deep link).
package com.urbanairship.iam;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ButtonInfo implements Parcelable {
    private final String id;
    private final String label;
    /**
     * Action values are plain strings here, while Airship's ButtonInfo keeps them as JSON values,
     * so an action whose value is an object or a list cannot be expressed.
     */
    private final Map<String, String> actions;

    public ButtonInfo(String id, String label, Map<String, String> actions) {
        this.id = id;
        this.label = label;
        this.actions = actions != null ? new LinkedHashMap<>(actions) : new LinkedHashMap<>();
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Map<String, String> getActions() {
        return actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : actions.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            String id = source.readString();
            String label = source.readString();
            Bundle bundle = source.readBundle(ButtonInfo.class.getClassLoader());
            Map<String, String> actions = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                actions.put(key, bundle.getString(key));
            }
            return new ButtonInfo(id, label, actions);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
