package ch.nzz.vamp.errorshandling

/**
 * Tells the error screen what triggered it; AppInitialization disables back navigation.
 */
enum class ReloadDataEvent{
    AppInitialization, WebView, AudioPlayer
}
