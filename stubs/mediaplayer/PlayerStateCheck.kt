// Stands in for the player state check the app casts its ExoPlayer to (an ExoPlayer insides
// accessor): whether the player is ready to play.
package mediaplayer

interface PlayerStateCheck {
    fun isReady(): Boolean
}
