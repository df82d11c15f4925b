/*
 * Holds the account state and login ticket that Gson parses from a registration response.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
data class RegisterAccountData(
        @SerializedName("accountState") val accountState: String,
        @SerializedName("loginTicket") val loginTicket: String
): OkAPIResponseData()
