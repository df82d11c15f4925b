// Stands in for the Piano Composer SDK's error (io.piano.android.composer.ComposerException; Piano
// is not served).
package io.piano.android.composer

class ComposerException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
