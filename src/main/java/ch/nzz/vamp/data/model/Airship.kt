/*
 * Gson-mapped Airship setup holding app keys and secrets for development and production plus
 * grouped notification settings. notificationSettings is a list of groups, each itself a list of
 * NotificationSetting. A setting may carry its own toggle Configuration, a list of SubItems each
 * with a State toggle, or neither.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
data class Airship(
    @SerializedName("appKeyDevelopment") val appKeyDevelopment: String,
    @SerializedName("appKeyProduction") val appKeyProduction: String,
    @SerializedName("notificationSettings") val notificationSettings: List<List<NotificationSetting>>,
    @SerializedName("secretDevelopment") val secretDevelopment: String,
    @SerializedName("secretProduction") val secretProduction: String,
) {
    data class NotificationSetting(
        @SerializedName("configuration") val configuration: Configuration?,
        @SerializedName("description") val description: String,
        @SerializedName("subItems") val subItems: List<SubItem>?,
        @SerializedName("title") val title: String,
        @SerializedName("trackingGroup") val trackingGroup: String?,
    ) : Notification() {
        /**
         * The JSON "default" field lands in value, while userValue has no SerializedName and is
         * matched by its own field name.
         */
        data class Configuration(
            @SerializedName("key") val key: String,
            @SerializedName("default") val value: Boolean,
            val userValue: Boolean,
        )

        data class SubItem(
            @SerializedName("state") val state: State,
            @SerializedName("title") val title: String
        ) : Notification() {
            /**
             * Unlike Configuration, userValue here is a var and can be changed after parsing.
             */
            data class State(
                @SerializedName("key") val key: String,
                @SerializedName("default") val value: Boolean,
                var userValue: Boolean,
            )
        }
    }
}
