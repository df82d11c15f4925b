package ch.nzz.vamp.subdepartment

/**
 * Saved with putSerializable and read back by cast, so constant names must stay stable across
 * saved state.
 */
enum class URLType {
    Generic,Gemeinde,Region
}
