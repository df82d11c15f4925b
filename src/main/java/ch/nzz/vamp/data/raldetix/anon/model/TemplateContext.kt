package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is optional with a null default. The JSON keys are snake_case while the properties
 * are camelCase, mapped through Json.
 */
@JsonClass(generateAdapter = true)
data class TemplateContext(
    @Json(name = "user_info")
    val userInfo: UserInfo? = null,
    @Json(name = "experience_id")
    val experienceId: String? = null,
    @Json(name = "experience_action_id")
    val experienceActionId: String? = null,
    @Json(name = "experience_execution_id")
    val experienceExecutionId: String? = null,
    @Json(name = "template_language")
    val templateLanguage: String? = null,
)
