/*
 * Supplies OkHttp's Platform hooks for Android. The constructor builds a fixed-priority list of
 * socket adapters and keeps only those that report support. TLS extension setup and
 * negotiated-protocol lookup each go to the first kept adapter whose matchesSocket accepts the
 * socket, and they do nothing or return null when none does. Certificate chain cleaning prefers
 * the Android trust-manager extensions, and cleartext checks go to the system network security
 * policy.
 */
package app.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.tls.BasicCertificateChainCleaner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import versions.VersionInfo;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {
    /**
     * True only when VersionInfo.isAndroid() reports true and the SDK level is 29 or higher; it is
     * computed once when the class loads.
     */
    public static final boolean supportsTls13;
    public static final VersionInfo DEFAULT_VERSION = new VersionInfo(17,0);
    /**
     * Supported adapters in candidate order. Because lookups stop at the first match, this order
     * decides which adapter handles a socket that several adapters could match.
     */
    public final ArrayList adapters;

    static {
        supportsTls13 = VersionInfo.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidPlatform() {
        // The eager Conscrypt adapter is listed first, and only when ConscryptPlatform reports
        // support; otherwise its slot is null and listOfNotNull drops it. The other three wrap
        // factories in DeferredSocketAdapter.
        List candidates = CollectionsKt.listOfNotNull(new SocketAdapter[]{ConscryptPlatform.Companion.isSupported() ? new ConscryptSocketAdapter() : null, new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList supported = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Filters the candidates, so an adapter that reports no support is never consulted
            // later, even if it would match a socket.
            if (((SocketAdapter) next).isSupported()) {
                supported.add(next);
            }
        }
        this.adapters = supported;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        CertificateChainCleaner chainCleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        // The Android X509TrustManagerExtensions constructor throws IllegalArgumentException for
        // trust managers it cannot wrap. That case leaves the extensions null instead of failing
        // the call.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException ignored) {
            // trust manager not usable with the platform extensions
        }
        if (x509TrustManagerExtensions != null) {
            chainCleaner = new AndroidCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        }
        // Falls back to a BasicCertificateChainCleaner built from the trust manager's root index
        // whenever the Android cleaner could not be created.
        return chainCleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager)) : chainCleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator it = this.adapters.iterator();
        SocketAdapter socketAdapter;
        // Linear search for the first adapter that matches the socket; running off the end leaves
        // socketAdapter null.
        while (true) {
            if (!it.hasNext()) {
                socketAdapter = null;
                break;
            }
            socketAdapter = (SocketAdapter) it.next();
            if (socketAdapter.matchesSocket(socket)) {
                break;
            }
        }
        // When no adapter matches, the socket is left unconfigured and the hostname and protocols
        // are silently ignored.
        if (socketAdapter != null) {
            socketAdapter.configureTlsExtensions(socket, hostname, protocols);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        Iterator it = this.adapters.iterator();
        SocketAdapter socketAdapter;
        while (true) {
            if (!it.hasNext()) {
                socketAdapter = null;
                break;
            }
            socketAdapter = (SocketAdapter) it.next();
            if (socketAdapter.matchesSocket(socket)) {
                break;
            }
        }
        // Returns whatever the matching adapter reports, and null when no adapter matches the
        // socket.
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(socket);
        }
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Defers to the system NetworkSecurityPolicy, so the answer follows the app's network
        // security configuration for that host.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
