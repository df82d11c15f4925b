// Stand-in for Airship (com.urbanairship, not served): the options the app takes off with.
package com.urbanairship;

public final class AirshipConfigOptions {
    public final String appKey;
    public final String appSecret;
    public final boolean inProduction;
    public final int notificationIcon;
    public final String notificationChannel;
    /** Whether the channel id is offered on the clipboard (read by the app's clipboard component). */
    public final boolean t;

    private AirshipConfigOptions(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        inProduction = builder.inProduction;
        notificationIcon = builder.notificationIcon;
        notificationChannel = builder.notificationChannel;
        t = builder.channelCaptureEnabled;
    }

    /** The app key (getAppKey()). */
    public String l() {
        return appKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private String appSecret;
        private boolean inProduction;
        private int notificationIcon;
        private String notificationChannel;
        private boolean channelCaptureEnabled;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setNotificationChannel(String notificationChannel) {
            this.notificationChannel = notificationChannel;
            return this;
        }

        public Builder setChannelCaptureEnabled(boolean enabled) {
            this.channelCaptureEnabled = enabled;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
