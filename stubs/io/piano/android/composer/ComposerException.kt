// Stands in for the Piano Composer SDK's error (io.piano.android.composer.ComposerException; Piano
// is not served).
package io.piano.android.composer

class ComposerException(message: String) : Exception(message)
