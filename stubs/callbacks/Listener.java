// Stands in for an internal callback interface of Google's SDKs (obfuscated, not public API) that
// picks where an HTTP response redirects to.
package callbacks;

import java.util.Map;

public interface Listener {
    Object resolveRedirect(int status, String url, Map headers);
}
