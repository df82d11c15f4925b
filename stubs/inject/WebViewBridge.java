// Stands in for Dagger's DoubleCheck.lazy (dagger is not served): wraps a provider so that it is
// asked once, on first use, and its instance is kept.
package inject;

public final class WebViewBridge implements JsAction {
    private static final Object UNINITIALIZED = new Object();

    private InstanceProvider provider;
    private volatile Object instance = UNINITIALIZED;

    private WebViewBridge(InstanceProvider provider) {
        this.provider = provider;
    }

    /**
     * Unlike Dagger's DoubleCheck.lazy, this stub does not reject a null provider.
     */
    public static JsAction lazy(InstanceProvider provider) {
        if (provider instanceof JsAction) {
            return (JsAction) provider;
        }
        return new WebViewBridge(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.create();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
