// Stands in for OkHttp's handshake (okhttp3.Handshake, whose lazily checked form is internal to
// the library): the certificates the server sent.
package tls;

import java.security.cert.Certificate;
import java.util.List;

public interface CertificateSource {
    List<Certificate> certificates();
}
