package ch.nzz.vamp.data.model

import lf.b_2

/**
 * Response body of the account registration call, carrying the resulting account state and a login
 * ticket.
 */
data class RegisterAccountData(
        @b_2("accountState") val accountState: String,
        @b_2("loginTicket") val loginTicket: String
): OkAPIResponseData()
