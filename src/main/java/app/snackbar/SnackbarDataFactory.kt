package app.snackbar

import app.actions.ActivityHolder
import ch.nzz.vamp.data.model.CountryModel

/**
 * Builds a [SnackbarData] from named values; what is left out is empty, and the snackbar shows for
 * the default 3000 ms. The three actions are the follow-up action (opens the bookmarks), the
 * country change and the login.
 */
fun SnackbarData(
    text: String? = null,
    textStringRes: Int? = null,
    followUpActionText: String? = null,
    hasFollowUpAction: Boolean = false,
    countryModel: CountryModel? = null,
    followUpAction: ActivityHolder? = null,
    countryChangeAction: ActivityHolder? = null,
    loginAction: ActivityHolder? = null,
): SnackbarData = SnackbarData(
    text, textStringRes, followUpActionText, hasFollowUpAction, countryModel,
    followUpAction, countryChangeAction, loginAction, 0x40
)
