/*
 * Declares a sealed root type for notifications, with no members of its own.
 */
package ch.nzz.vamp.data.model

sealed class Notification
