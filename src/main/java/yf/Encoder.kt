/*
 * A single method that works on the EncoderContext it is given and returns nothing.
 */
package yf

/** One Data Matrix encodation: encodes the message from the context's position on. */
interface Encoder {
    fun encodeNext(context: EncoderContext)
}
