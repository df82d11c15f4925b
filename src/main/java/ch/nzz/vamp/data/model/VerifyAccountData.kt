package ch.nzz.vamp.data.model

import json.JsonName

/**
 * exist is required, while contractorIDAvailable is nullable and may be absent from the response.
 */
data class VerifyAccountData(
    @field:JsonName("exist")
    val exist: Boolean,

    @field:JsonName("contractorIDAvailable")
    val contractorIDAvailable: Boolean?
) : OkAPIResponseData()
