/*
 * Holds only an enum of four swipe directions with an empty companion.
 */
package ch.nzz.vamp.audio

class SwipeDetector {

    enum class SwipeDirection {
        Up, Down, Left, Right;

        companion object
    }
}
