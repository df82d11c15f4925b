/*
 * Groups the app configuration sections, and only piano is nullable.
 */
package ch.nzz.vamp.data.model

data class Config(
    val general: General,
    val okApi: OkApi,
    val c1: C1,
    val airship: Airship,
    val regions: Regions,
    val piano: Piano?,
    val forceUpdate: Boolean
)
