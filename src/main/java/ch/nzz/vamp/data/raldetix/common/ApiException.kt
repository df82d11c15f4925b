/*
 * Unchecked exception whose message is passed straight to RuntimeException.
 */
package ch.nzz.vamp.data.raldetix.common

class ApiException(message: String, errors: Map<*, *>) : RuntimeException(message)
