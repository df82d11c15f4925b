/*
 * UI event carrying a URL to open together with its URLType and an optional label, detail and tag;
 * only url and urlType are checked, and the constructor throws if either is null.
 */
package app.actions;

import ch.nzz.vamp.subdepartment.URLType;
import kotlin.jvm.internal.Intrinsics;

public final class UrlTarget extends UiEvent {

  public final String tag;
  public final String detail;
  public final String label;
  public final URLType urlType;
  public final String url;

  public UrlTarget(String url, String label, URLType urlType, String detail, String tag) {
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(urlType, "urlType");
    this.url = url;
    this.label = label;
    this.urlType = urlType;
    this.detail = detail;
    this.tag = tag;
  }
}
