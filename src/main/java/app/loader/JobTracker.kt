/*
 * Implementations map a LoaderRegistry to the Loader made for it.
 */
package app.loader

/** Builds the loader for a registry. */
interface JobTracker {
    fun build(registry: LoaderRegistry): Loader
}
