/*
 * Describes a navigation action to the subscription destination carrying a paywall, an audio
 * player state and a count of screens to pop on back navigation. getArguments writes them under
 * "paywall", "audioPlayerState" and "screensToPopOnBackNavigation". Each object field is stored as
 * Parcelable or Serializable, depending on which interface its type implements. equals and
 * hashCode cover all three fields.
 */
package app.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.audio.model.AudioPlayerState;
import ch.nzz.vamp.data.model.PayWall;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionGlobalSubscriptionFragment implements NavDirections {
   public final PayWall paywall;
   public final AudioPlayerState audioPlayerState;
   public final int screensToPopOnBackNavigation;

   public ActionGlobalSubscriptionFragment(PayWall paywall, AudioPlayerState audioPlayerState, int screensToPopOnBackNavigation) {
      this.paywall = paywall;
      this.audioPlayerState = audioPlayerState;
      this.screensToPopOnBackNavigation = screensToPopOnBackNavigation;
   }

   @Override
   public final int getActionId() {
      return R.id.action_global_subscriptionFragment;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The paywall must be storable: if PayWall implements neither Parcelable nor Serializable,
      // the whole call throws UnsupportedOperationException and no bundle is returned.
      if (Parcelable.class.isAssignableFrom(PayWall.class)) {
         bundle.putParcelable("paywall", (Parcelable)this.paywall);
      } else {
         if (!Serializable.class.isAssignableFrom(PayWall.class)) {
            throw new UnsupportedOperationException(PayWall.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }

         bundle.putSerializable("paywall", (Serializable)(Object)this.paywall);
      }

      // The audio player state is handled differently: if AudioPlayerState implements neither
      // interface, its key is omitted and the call still succeeds.
      if (Parcelable.class.isAssignableFrom(AudioPlayerState.class)) {
         bundle.putParcelable("audioPlayerState", (Parcelable)this.audioPlayerState);
      } else if (Serializable.class.isAssignableFrom(AudioPlayerState.class)) {
         bundle.putSerializable("audioPlayerState", (Serializable)(Object)this.audioPlayerState);
      }

      bundle.putInt("screensToPopOnBackNavigation", this.screensToPopOnBackNavigation);
      return bundle;
   }

   @Override
   public String toString() {
      return "ActionGlobalSubscriptionFragment(paywall=" + this.paywall + ", audioPlayerState=" + this.audioPlayerState + ", screensToPopOnBackNavigation=" + this.screensToPopOnBackNavigation + ')';
   }

   @Override
   public int hashCode() {
      // Example: a null paywall and null audioPlayerState with screensToPopOnBackNavigation 1 hash
      // to ((0 * 31) + 0) * 31 + 1 = 1, and a non-null paywall with hash p adds p * 961.
      int result = (this.paywall == null ? 0 : this.paywall.hashCode()) * 31;
      result = (result + (this.audioPlayerState == null ? 0 : this.audioPlayerState.hashCode())) * 31;
      return result + this.screensToPopOnBackNavigation;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalSubscriptionFragment)) {
         return false;
      } else {
         ActionGlobalSubscriptionFragment that = (ActionGlobalSubscriptionFragment)other;
         // Intrinsics.areEqual is null-safe, so two actions whose paywall or audio state are both
         // null still compare equal.
         if (!Intrinsics.areEqual(this.paywall, that.paywall)) {
            return false;
         } else if (!Intrinsics.areEqual(this.audioPlayerState, that.audioPlayerState)) {
            return false;
         } else {
            return this.screensToPopOnBackNavigation == that.screensToPopOnBackNavigation;
         }
      }
   }
}
