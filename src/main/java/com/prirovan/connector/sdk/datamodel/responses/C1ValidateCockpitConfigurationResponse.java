/*
 * Carries an enabled flag and a webview redirect URI string, both read-only, printed through
 * ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Whether a sign-in provider is set up for the service, and where its web flow returns to.
 */
public class C1ValidateCockpitConfigurationResponse {

    private boolean enabled;
    /**
     * It may be null, so check it before use, in particular when enabled is false.
     */
    private String webview_redirect_uri;

    public boolean isEnabled() {
        return enabled;
    }

    public String getWebview_redirect_uri() {
        return webview_redirect_uri;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
