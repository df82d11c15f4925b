/*
 * Identifies a store; PLYStoreManager reports NONE when no store is configured.
 */
package io.fenteno.ext

/**
 * The store a purchase was made in; displayName is shown to the user.
 */
enum class StoreType(val displayName: String) {
    GOOGLE_PLAY_STORE("Google Play Store"),
    HUAWEI_APP_GALLERY("Huawei AppGallery"),
    AMAZON_APP_STORE("Amazon Appstore"),
    APPLE_APP_STORE("Apple App Store"),
    NONE("None")
}
