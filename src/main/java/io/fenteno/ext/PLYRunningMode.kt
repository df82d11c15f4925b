/*
 * Names each running mode and tells whether it validates transactions.
 */
package io.fenteno.ext

/**
 * How much of the purchase flow the SDK runs itself. Only Full and TransactionOnly validate
 * transactions; the other modes leave purchases and restores to the app.
 */
sealed class PLYRunningMode(val name: String) {
    object Full : PLYRunningMode("full")
    object TransactionOnly : PLYRunningMode("transactionOnly")
    object PaywallObserver : PLYRunningMode("paywallObserver")
    object Observer : PLYRunningMode("observer")

    /**
     * Example: Observer returns false and logs an error unless showError is false, while Full and
     * TransactionOnly return true without logging.
     */
    fun checkCanValidateTransaction(showError: Boolean = true): Boolean {
        val canValidate = this == Full || this == TransactionOnly
        if (!canValidate && showError) {
            PLYLogger.e("Running mode $name does not validate transactions")
        }
        return canValidate
    }
}
