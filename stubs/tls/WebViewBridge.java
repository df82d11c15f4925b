// Stands in for OkHttp's CertificatePinner as the code reaches it (okhttp3, whose chain cleaner is
// internal to the library): the cleaner that trims a server's certificate chain to a trusted one.
package tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class WebViewBridge {
    public final Cleaner cleaner;

    public WebViewBridge(Cleaner cleaner) {
        this.cleaner = cleaner;
    }

    /** Trims a certificate chain for a host. */
    public interface Cleaner {
        List<Certificate> clean(String hostname, List<Certificate> chain) throws SSLPeerUnverifiedException;
    }
}
