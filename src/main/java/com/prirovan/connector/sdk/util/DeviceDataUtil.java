/*
 * Reads device facts from Build, Settings.Secure, resources and the window manager, and returns
 * them as values for request parameters. getDeviceParameterInfo gathers them into one
 * DeviceParameterInfo together with the caller's tracking id and locale, the app id from the
 * settings and the device id from the user model. Screen size is in density-independent units
 * computed from the real display metrics, while the DPI values come from the resource display
 * metrics. The device class is tablet for a large or larger screen layout and smartphone
 * otherwise. All members are static and keep no state.
 */
package com.prirovan.connector.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.prirovan.connector.sdk.datamodel.parameter.DeviceParameterInfo;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.model.UserModel;
import com.prirovan.connector.sdk.web.NetworkSecurity;

/**
 * Device data utility class
 */
public final class DeviceDataUtil {

    public static final String ORIGIN = "app";
    private static final String PHONE = "smartphone";
    private static final String TABLET = "tablet";

    private DeviceDataUtil() {
    }

    public static String generateAndroidApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String generateAndroidVersion() {
        return Build.VERSION.RELEASE;

    }

    public static String generateDeviceClass(Context context) {
        return isTablet(context) ? TABLET : PHONE;
    }

    public static String generateDeviceId(Context context) {
        // A missing ANDROID_ID is hashed as an empty string, so the method returns a hash rather
        // than null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return NetworkSecurity.generateMD5(androidId);
    }

    public static String generateOsType() {
        return "android";
    }

    public static String getDeviceDisplayName() {
        return Build.MODEL;

    }

    public static String getDeviceName() {
        return Build.MANUFACTURER;
    }

    public static DeviceParameterInfo getDeviceParameterInfo(Context context, C1ConnectorSettings connectorSettings, UserModel
                                                                     userModel, String trackingId, String locale) {

        // The device id comes from the user model, not from generateDeviceId.
        String deviceId = userModel.getDeviceId();
        String deviceClass = generateDeviceClass(context);
        String osType = generateOsType();
        String osVersion = generateAndroidVersion();
        String deviceName = getDeviceName();
        String deviceDisplayName = getDeviceDisplayName();
        String deviceVersion = getDeviceVersion();
        // Width and height are measured from the real display metrics, but the DPI values below
        // come from the resources.
        String screensizeCssW = String.valueOf(getScreenWidth(context));
        String screensizeCssH = String.valueOf(getScreenHeight(context));
        String screenDpiX = String.valueOf(getScreenDpiX(context));
        String screenDpiY = String.valueOf(getScreenDpiY(context));

        // Arguments are positional, so their order must match the DeviceParameterInfo constructor
        // exactly.
        return new DeviceParameterInfo(trackingId, connectorSettings.getAppId(), locale, deviceId, deviceClass,
                osType, deviceName, deviceDisplayName, deviceVersion, osType, osVersion, screensizeCssW, screensizeCssH,
                screenDpiX, screenDpiY, ORIGIN);
    }

    public static String getDeviceVersion() {
        return Build.DISPLAY;
    }

    public static float getScreenDpiX(Context context) {
        return context.getResources().getDisplayMetrics().xdpi;
    }

    public static float getScreenDpiY(Context context) {
        return context.getResources().getDisplayMetrics().ydpi;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // Adding 0.49 before rounding pushes almost every fraction up: with 2400 px and density
        // 2.75, 872.73 + 0.49 = 873.22 rounds to 873; only a fraction below 0.01 rounds down.
        return Math.round(displayMetrics.heightPixels / displayMetrics.density + 0.49f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // With 1080 px and density 2.625, 411.43 + 0.49 = 411.92 rounds to 412.
        return Math.round(displayMetrics.widthPixels / displayMetrics.density + 0.49f);
    }

    public static boolean hasPermission(Context context, DevicePermission permission) {
        // checkCallingOrSelfPermission reports granted when either the calling process or this app
        // holds the permission.
        return context.checkCallingOrSelfPermission(permission.getPermissionTag()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isTablet(Context context) {
        // The masked size is small, normal, large or xlarge in ascending order, so large and
        // xlarge count as tablet; an undefined size of 0 counts as phone.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Real metrics include system decoration areas. The returned object is a new instance
     * and is not shared with Resources.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The window manager is used rather than resources so that getRealMetrics can report the
        // full display size.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public enum DevicePermission {
        /**
         * READ_PHONE is the only constant; getPermissionTag returns its Manifest permission string
         * for hasPermission.
         */
        READ_PHONE(Manifest.permission.READ_PHONE_STATE);

        private String mPermissionTag;

        DevicePermission(String permissionTag) {
            mPermissionTag = permissionTag;
        }

        public String getPermissionTag() {
            return mPermissionTag;
        }
    }
}
