/*
 * Holds the fields for changing a user's opt-in: an id, a version string and a validity window as
 * two Long values. One constructor takes the values directly. The other fills them from an array
 * of key/value Modify entries, and any field with no matching entry stays null.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.model.entity.OptInEntity;
import com.prirovan.connector.sdk.util.ModelPrinter;

public class ModifyUserOptinParameterInfo {

    private String optin_id;

    private String optin_version;

    private Long valid_from;

    private Long valid_to;

    public ModifyUserOptinParameterInfo(String optin_id, String optin_version, Long valid_from, Long valid_to) {
        this.optin_id = optin_id;
        this.optin_version = optin_version;
        this.valid_from = valid_from;
        this.valid_to = valid_to;
    }

    public ModifyUserOptinParameterInfo(OptInEntity.Modify[] modify) {
        for (OptInEntity.Modify modify1 : modify) {
            // Unknown keys fall to default and are ignored. A repeated key overwrites the earlier
            // value, so the last one wins.
            switch (modify1.getKey()) {
                case "valid_to":
                    // parseLong throws NumberFormatException on non-numeric text such as "12a",
                    // which aborts the whole constructor.
                    valid_to = Long.parseLong(modify1.getValue());
                    break;
                case "valid_from":
                    valid_from = Long.parseLong(modify1.getValue());
                    break;
                case "service_id":
                    optin_version = modify1.getValue();
                    break;
                case "optin_id":
                    optin_id = modify1.getValue();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
