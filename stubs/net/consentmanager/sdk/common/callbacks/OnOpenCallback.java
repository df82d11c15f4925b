// Stand-in for the consentmanager SDK (net.consentmanager.sdk), which is not served: the callback
// the consent layer calls when it opens.
package net.consentmanager.sdk.common.callbacks;

public interface OnOpenCallback {
    void onWebViewOpened();
}
