package app.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import sockets.CertificateChainCleaner;
import sockets.ConscryptSocketAdapter;
import sockets.DeferredProvider;
import sockets.Jdk9SocketAdapter;
import sockets.OpenJdkSocketAdapter;
import sockets.SocketAdapter;
import sockets.StandardSocketAdapter;

import collect.ListUtil;

import certs.BasicChainCleaner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import versions.VersionInfo;

import checks.Intrinsics;

import chains.ChainCleaner;

public final class AndroidPlatform extends PlatformBase {
    public static final boolean supportsTls13;
    public static final VersionInfo DEFAULT_VERSION = new VersionInfo(17,0);
    public final ArrayList adapters;

    static {
        // TLS 1.3 support is reported only on Android at API level 29 or higher; any other runtime
        // leaves it false.
        supportsTls13 = VersionInfo.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidPlatform() {
        // The Conscrypt adapter is listed first only when Conscrypt is usable, and listOfNotNull
        // drops the null otherwise. List order sets precedence because lookups take the first
        // match.
        ArrayList candidates = ListUtil.listOfNotNull(new SocketAdapter[]{ConscryptSocketAdapter.Companion.isSupported() ? new ConscryptSocketAdapter() : null, new StandardSocketAdapter(DeferredProvider.FACTORY), new StandardSocketAdapter(Jdk9SocketAdapter.FACTORY), new StandardSocketAdapter(OpenJdkSocketAdapter.FACTORY)});
        ArrayList supported = new ArrayList();
        // Only adapters that report support are kept, and the list is not changed after
        // construction.
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((SocketAdapter) next).isSupported()) {
                supported.add(next);
            }
        }
        this.adapters = supported;
    }

    @Override
    public final ChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        ChainCleaner chainCleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException ignored) {
            // trust manager not usable with the platform extensions
        }
        if (x509TrustManagerExtensions != null) {
            chainCleaner = new CertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        }
        return chainCleaner == null ? new BasicChainCleaner(buildTrustRootIndex(x509TrustManager)) : chainCleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // The first adapter that matches the socket is used. If none matches, no TLS extensions
        // are configured and nothing is reported.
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
        if (socketAdapter != null) {
            socketAdapter.configureTlsExtensions(socket, hostname, protocols);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket socket) {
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
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(socket);
        }
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        // Decided per hostname by the platform network security policy.
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
