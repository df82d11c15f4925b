// Stands in for the Piano Composer SDK's experience request
// (io.piano.android.composer.model.ExperienceRequest; Piano is not served), with the values the
// app fills in, in the SDK's order.
package si

class c_2(
    val debug: Boolean,
    val customVariables: Map<String, List<String>>,
    val url: String?,
    val referer: String?,
    val tags: List<String>,
    val keywords: List<String>,
    val zone: String?,
    val title: String?,
    val contentId: String?,
    val customParams: Any?,
    val userToken: String?,
    val contentCreated: String?,
    val contentAuthor: String?,
    val contentSection: String?,
    val contentIsNative: Boolean?
)
