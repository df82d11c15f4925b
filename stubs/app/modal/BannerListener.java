// Stand-in for Airship (com.urbanairship, not served): the listener a banner view tells when it is
// dismissed (ThomasBannerView's listener, under the name the code uses).
package app.modal;

public interface BannerListener {
    void dismiss();
}
