package details

import app.feedback.FeedbackJsonConfig
import org.koin.core.module.Module

/** The feedback view model ([FeedbackJsonConfig]). */
val detailsModule: Module get() = FeedbackJsonConfig.JSON
