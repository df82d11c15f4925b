// Stands in for an Airship (com.urbanairship, not served) internal provider of one of the SDK's
// components, as the app's shared provider (app.login.ProviderLambda, indices 15 and 16) makes it:
// the component, the value of it that the provider hands on, and which of the two it is.
package mh;

public final class c_2 {
    public final Object component;
    public final Object value;
    public final int kind;

    public c_2(Object component, Object value, int kind) {
        this.component = component;
        this.value = value;
        this.kind = kind;
    }
}
