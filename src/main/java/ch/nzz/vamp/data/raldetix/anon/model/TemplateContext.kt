package ch.nzz.vamp.data.raldetix.anon.model

import gg.JsonName
import gg.OverlayCancelListener

/**
 * Every field is optional with a null default. The JSON keys are snake_case while the properties
 * are camelCase, mapped through JsonName.
 */
@OverlayCancelListener(generateAdapter = true)
data class TemplateContext(
    @JsonName(name = "user_info")
    val userInfo: UserInfo? = null,
    @JsonName(name = "experience_id")
    val experienceId: String? = null,
    @JsonName(name = "experience_action_id")
    val experienceActionId: String? = null,
    @JsonName(name = "experience_execution_id")
    val experienceExecutionId: String? = null,
    @JsonName(name = "template_language")
    val templateLanguage: String? = null,
)
