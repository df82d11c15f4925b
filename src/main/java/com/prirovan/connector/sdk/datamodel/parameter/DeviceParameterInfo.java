/*
 * Collects sixteen device and app descriptors as strings set once by the constructor. getServiceId
 * is the only accessor, so callers can read the service id back, while every other value stays
 * reachable only through reflection or toString.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that registers or updates this device for a service; the service id
 * also names the service in the path.
 */
public class DeviceParameterInfo {

    private String service_id;
    private String app_id;
    private String locale;
    private String device_id;
    private String device_class;
    private String os_type;
    private String device_name;
    private String device_display_name;
    private String device_version;
    private String platform;
    private String os_version;
    /**
     * Screen sizes and densities are kept as strings, so the caller chooses their formatting, for
     * example "1080" rather than 1080.
     */
    private String screen_width;
    private String screen_height;
    private String screen_dpi_x;
    private String screen_dpi_y;
    private String origin;

    /**
     * All sixteen arguments are positional and of type String, so swapping two, such as
     * screen_width and screen_height, still compiles; keep call sites in exactly this order.
     */
    public DeviceParameterInfo(String service_id, String app_id, String locale, String device_id, String device_class, String os_type, String device_name, String device_display_name, String device_version, String platform, String os_version, String screen_width, String screen_height, String screen_dpi_x, String screen_dpi_y, String origin) {
        this.service_id = service_id;
        this.app_id = app_id;
        this.locale = locale;
        this.device_id = device_id;
        this.device_class = device_class;
        this.os_type = os_type;
        this.device_name = device_name;
        this.device_display_name = device_display_name;
        this.device_version = device_version;
        this.platform = platform;
        this.os_version = os_version;
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.screen_dpi_x = screen_dpi_x;
        this.screen_dpi_y = screen_dpi_y;
        this.origin = origin;
    }

    /**
     * Returns the stored service_id unchanged, which is null if null was passed in.
     */
    public String getServiceId() {
        return service_id;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
