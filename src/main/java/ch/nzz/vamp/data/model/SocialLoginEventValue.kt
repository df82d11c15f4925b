/*
 * Three plain constants, Apple, Google and Normal, carrying no data or behaviour.
 */
package ch.nzz.vamp.data.model

enum class SocialLoginEventValue {
    Apple, Google, Normal
}
