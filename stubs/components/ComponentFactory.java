// Stand-in for firebase-perf's generated FirebasePerformance_Factory (firebase-perf is not served):
// the factory of the performance monitor from the seven providers of its module, as the generated
// component (android.support.v4.media.d_2) builds it.
package components;

public final class ComponentFactory {
    public final Object firebaseApp;
    public final Object remoteConfigComponent;
    public final Object installations;
    public final Object transportFactory;
    public final Object remoteConfigManager;
    public final Object configResolver;
    public final Object sessionManager;

    public ComponentFactory(Object firebaseApp, Object remoteConfigComponent, Object installations, Object transportFactory,
            Object remoteConfigManager, Object configResolver, Object sessionManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigComponent = remoteConfigComponent;
        this.installations = installations;
        this.transportFactory = transportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
