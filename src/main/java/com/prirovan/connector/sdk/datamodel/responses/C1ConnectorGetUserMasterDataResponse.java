/*
 * Holds user master data as a string-to-string map filled reflectively. The getter hands back that
 * same map, so edits by callers change it.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;
import java.util.Map;

/**
 * The master data of a user, by lower-cased key.
 */
public class C1ConnectorGetUserMasterDataResponse {

    private Map<String, String> masterdata;

    public Map<String, String> getMasterdata() {
        return masterdata;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
