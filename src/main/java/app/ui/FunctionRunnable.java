/*
 * Runnable that runs a stored Function0 in a way chosen by kind: 0 invokes it directly after a
 * null check, 1 hands it to BillingRepository.RetryPolicies.a, and any other value hands it to
 * CmpConsentService.d. ShowTemplateDialog uses kind 0 to post its delayed show action.
 */
package app.ui;

import io.fenteno.google.BillingRepository;

import kotlin.jvm.functions.Function0;

import net.consentmanager.sdk.consentlayer.service.CmpConsentService;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
    public final Function0 action;
    public final int kind;

    public FunctionRunnable(Function0 function, int kind) {
        this.kind = kind;
        this.action = function;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0 function0 = this.action;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                break;
            case 1:
                BillingRepository.RetryPolicies.a(function0);
                break;
            default:
                CmpConsentService.d(function0);
                break;
        }
    }
}
