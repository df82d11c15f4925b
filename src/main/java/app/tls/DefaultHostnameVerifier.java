package app.tls;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;
import org.conscrypt.ConscryptHostnameVerifier;

/**
 * A shared single instance; it verifies the host name as OkHttp does.
 */
public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier instance = new DefaultHostnameVerifier();

    @Override
    public boolean verify(X509Certificate[] certificates, String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
