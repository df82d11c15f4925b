// Stands in for the Piano Composer SDK's event listener type (io.piano.android.composer.listeners.
// EventTypeListener; Piano is not served): what the app hands to the composer for the events of
// an experience request.
package ri

interface a_2
