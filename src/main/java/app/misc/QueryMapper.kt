/*
 * A single-method callback whose non-null result the caller passes on.
 */
package app.misc

/** One step run with an open database or a cursor over it; gives the step's result. */
interface QueryMapper {
    fun apply(o: Any?): Any
}
