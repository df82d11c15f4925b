/*
 * Handles web content entering and leaving fullscreen by placing a custom view over the host
 * activity. On show it hides the system bars, measures the window in a way that depends on the API
 * level, subtracts display cutout insets and swaps the sides in portrait, then posts a runnable
 * holding the view, this client and the bounds to the decor view. On hide it restores the saved
 * orientation on tablets, shows the bars again and removes customView from the main container. A
 * null host makes each step skip its window work.
 */
package app.webview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebChromeClient;

import ch.azmedien.az_live_baselland.R;

import androidx.fragment.app.FragmentActivity;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

public final class FullscreenChromeClient extends WebChromeClient {
    public static final int NO_ORIENTATION = 0;
    public final FragmentActivity host;
    /**
     * Orientation to restore on hide; null leaves the current orientation unchanged.
     */
    public Integer savedOrientation;
    /**
     * The view taken out of main_container on hide; removeView uses this field, not the view
     * passed to onShowCustomView.
     */
    public View customView;

    public FullscreenChromeClient(FragmentActivity host) {
        this.host = host;
    }

    /**
     * Reads the portrait resource flag; with no host or no resources it returns true, which makes
     * onShowCustomView swap the sides.
     */
    public final boolean isPortrait() {
        FragmentActivity host = this.host;
        Resources resources = host != null ? host.getResources() : null;
        if (resources != null) {
            return resources.getBoolean(R.bool.portrait);
        }
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        boolean isTablet;
        FragmentActivity host = this.host;
        if (host != null) {
            Resources resources = host.getResources();
            if (resources != null) {
                isTablet = resources.getBoolean(R.bool.tablet);
            } else {
                isTablet = false;
            }
            // Orientation is restored only on tablets, and only when a saved value exists.
            if (isTablet) {
                Integer num = this.savedOrientation;
                if (num != null) {
                    host.setRequestedOrientation(num.intValue());
                }
            }
        }
        Window window = host != null ? host.getWindow() : null;
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            // Brings back the bars that onShowCustomView hid.
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(decorView);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.systemBars());
            }
        }
        ViewGroup container = host != null ? (ViewGroup) host.findViewById(R.id.main_container) : null;
        if (container != null) {
            container.removeView(customView);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        Rect cutoutInsets;
        Rect bounds = null;
        FragmentActivity host = this.host;
        if (host != null) {
            Window window = host.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            if (decorView != null) {
                WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(decorView);
                if (controller != null) {
                    controller.hide(WindowInsetsCompat.Type.systemBars());
                    // The bars stay hidden but can be revealed briefly with a swipe.
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                }
            }
        }
        // Cutout insets are read only on API 28 and above; older devices, or a window with no
        // cutout, get zero insets, so the later subtraction changes nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = null;
            if (host != null) {
                Window window = host.getWindow();
                if (window != null) {
                    View decorView2 = window.getDecorView();
                    if (decorView2 != null) {
                        WindowInsets rootWindowInsets = decorView2.getRootWindowInsets();
                        if (rootWindowInsets != null) {
                            displayCutout = rootWindowInsets.getDisplayCutout();
                        }
                    }
                }
            }
            if (displayCutout == null) {
                cutoutInsets = new Rect(0, 0, 0, 0);
            } else {
                cutoutInsets = new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(),
                        displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
            }
        } else {
            cutoutInsets = new Rect(0, 0, 0, 0);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Window size comes from WindowMetrics on API 30 and above, from the default display's
        // metrics on API 29, and from the content view's size below that. Only the API 29 path
        // always yields a rect; the others leave bounds null when the host or a lookup is missing,
        // and then nothing is posted.
        if (sdkInt >= 30) {
            if (host != null) {
                WindowManager windowManager = host.getWindowManager();
                if (windowManager != null) {
                    WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                    if (currentWindowMetrics != null) {
                        bounds = currentWindowMetrics.getBounds();
                    }
                }
            }
        } else if (sdkInt >= 29) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (host != null) {
                WindowManager windowManager2 = host.getWindowManager();
                if (windowManager2 != null) {
                    Display defaultDisplay = windowManager2.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        defaultDisplay.getMetrics(displayMetrics);
                    }
                }
            }
            bounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            View contentView = null;
            if (host != null) {
                Window window2 = host.getWindow();
                if (window2 != null) {
                    contentView = window2.findViewById(android.R.id.content);
                }
            }
            if (contentView != null) {
                bounds = new Rect(0, 0, contentView.getWidth(), contentView.getHeight());
            }
        }
        if (bounds != null) {
            // Example: a 1080 by 2340 portrait window with an 80 px top cutout and no left cutout
            // gives a rect 2260 wide and 1080 high; the left inset is taken from the new height.
            if (isPortrait()) {
                // Swap width and height, minus the cutout insets
                bounds = new Rect(0, 0, bounds.height() - cutoutInsets.top, bounds.width() - cutoutInsets.left);
            }
            if (host != null) {
                Window window3 = host.getWindow();
                View decorView3 = window3 != null ? window3.getDecorView() : null;
                if (decorView3 != null) {
                    // Posting runs the runnable on the UI thread in a later pass of its message
                    // queue, after the bar changes above have been requested.
                    decorView3.post(new androidx.emoji2.text.n_2(3, view, this, bounds));
                }
            }
        }
    }
}
