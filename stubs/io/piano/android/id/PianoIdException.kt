// Stands in for the Piano ID SDK's error (io.piano.android.id.PianoIdException; Piano is not
// served).
package io.piano.android.id

class PianoIdException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
