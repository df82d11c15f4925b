// Stand-in for the consentmanager SDK (net.consentmanager.sdk), which is not served: the consent
// service's posted task, which runs the function it is handed.
package net.consentmanager.sdk.consentlayer.service;

import kotlin.jvm.functions.Function0;

public final class CmpConsentService {
    private CmpConsentService() {
    }

    public static void d(Function0 task) {
        task.invoke();
    }
}
