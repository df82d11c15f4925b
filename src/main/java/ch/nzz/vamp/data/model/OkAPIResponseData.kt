/*
 * Sealed base type that limits which payloads OkAPIResponse can carry.
 */
package ch.nzz.vamp.data.model

sealed class OkAPIResponseData
