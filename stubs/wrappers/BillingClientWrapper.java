// Stands in for a billing library's client type that the app's merged helper
// (app.auth.UiStateUtils.checkNullBillingClient) only tests for null; the library is named by the
// code only through this shortened name.
package wrappers;

public final class BillingClientWrapper {
    private BillingClientWrapper() {
    }
}
