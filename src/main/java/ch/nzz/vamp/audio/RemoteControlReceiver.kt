/*
 * Declares a broadcast receiver whose onReceive ignores every intent it gets.
 */
package ch.nzz.vamp.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RemoteControlReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {}
}
