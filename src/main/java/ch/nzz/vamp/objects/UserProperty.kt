/*
 * Three keys; AppStoreCountry's key keeps camel case, appStoreCountry, unlike the other two.
 */
package ch.nzz.vamp.objects

/**
 * The user properties the app stores at the profile provider, each under its key.
 */
enum class UserProperty(val key: String) {
    Country("country"),
    Region("region"),
    AppStoreCountry("appStoreCountry"),
}
