package app.tls;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * A shared single instance. The class declares no members of its own beyond it.
 */
public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier instance = new DefaultHostnameVerifier();
}
