/*
 * On its owner's destroy, asks PianoSubscriptionManager to dismiss the paywall for the held
 * activity; fires only once added to a lifecycle.
 */
package ch.nzz.vamp.data.repository.profile

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.profile.PianoSubscriptionManager

class PaywallCloseObserver(
  private val listener: AppCompatActivity,
  private val listenerHost: PianoSubscriptionManager
) :
  DefaultLifecycleObserver {
  override fun onDestroy(owner: LifecycleOwner) {
    listenerHost.dismissPaywall(listener)
  }
}
