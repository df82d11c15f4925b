package ch.nzz.vamp.data.model

import serialization.JsonName

data class Airship(
    @JsonName("appKeyDevelopment") val appKeyDevelopment: String,
    @JsonName("appKeyProduction") val appKeyProduction: String,
    @JsonName("notificationSettings") val notificationSettings: List<List<NotificationSetting>>,
    @JsonName("secretDevelopment") val secretDevelopment: String,
    @JsonName("secretProduction") val secretProduction: String,
) {
    data class NotificationSetting(
        @JsonName("configuration") val configuration: Configuration?,
        @JsonName("description") val description: String,
        @JsonName("subItems") val subItems: List<SubItem>?,
        @JsonName("title") val title: String,
        @JsonName("trackingGroup") val trackingGroup: String?,
    ) : Notification() {
        data class Configuration(
            @JsonName("key") val key: String,
            @JsonName("default") val value: Boolean,
            val userValue: Boolean,
        )

        data class SubItem(
            @JsonName("state") val state: State,
            @JsonName("title") val title: String
        ) : Notification() {
            data class State(
                @JsonName("key") val key: String,
                @JsonName("default") val value: Boolean,
                var userValue: Boolean,
            )
        }
    }
}
