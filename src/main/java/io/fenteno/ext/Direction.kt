/*
 * The two axes a template component can be laid out along.
 */
package io.fenteno.ext

enum class Direction {
    vertical,
    horizontal
}
