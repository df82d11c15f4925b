/*
 * Gson model for an account verification response, extending OkAPIResponseData.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
data class VerifyAccountData(
    @field:SerializedName("exist")
    val exist: Boolean,

    @field:SerializedName("contractorIDAvailable")
    val contractorIDAvailable: Boolean?
) : OkAPIResponseData()
