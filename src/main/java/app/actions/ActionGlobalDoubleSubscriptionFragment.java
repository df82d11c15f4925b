/*
 * Describes a navigation action to the double subscription destination, carrying a paywall and a
 * count of screens to pop. getArguments packs both into a Bundle under the keys "paywall" and
 * "screensToPop", which the receiving screen reads back by those names. equals and hashCode
 * compare both fields, so two actions with the same values are interchangeable.
 */
package app.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.PayWall;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionGlobalDoubleSubscriptionFragment implements NavDirections {
   public final PayWall paywall;
   public final int screensToPop;

   public ActionGlobalDoubleSubscriptionFragment(PayWall paywall, int screensToPop) {
      this.paywall = paywall;
      this.screensToPop = screensToPop;
   }

   @Override
   public final int getActionId() {
      return R.id.action_global_doubleSubscriptionFragment;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putInt("screensToPop", this.screensToPop);
      // The type check on PayWall picks parcelable storage first, then serializable; if PayWall is
      // neither, building the arguments throws rather than dropping the paywall.
      if (Parcelable.class.isAssignableFrom(PayWall.class)) {
         bundle.putParcelable("paywall", (Parcelable)this.paywall);
      } else {
         if (!Serializable.class.isAssignableFrom(PayWall.class)) {
            throw new UnsupportedOperationException(PayWall.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }

         bundle.putSerializable("paywall", (Serializable)(Object)this.paywall);
      }

      return bundle;
   }

   @Override
   public String toString() {
      return "ActionGlobalDoubleSubscriptionFragment(paywall=" + this.paywall + ", screensToPop=" + this.screensToPop + ')';
   }

   @Override
   public int hashCode() {
      // Example: a null paywall with screensToPop 2 hashes to 0 * 31 + 2 = 2.
      int result = (this.paywall == null ? 0 : this.paywall.hashCode()) * 31;
      return result + this.screensToPop;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalDoubleSubscriptionFragment)) {
         return false;
      } else {
         ActionGlobalDoubleSubscriptionFragment that = (ActionGlobalDoubleSubscriptionFragment)other;
         if (!Intrinsics.areEqual(this.paywall, that.paywall)) {
            return false;
         } else {
            return this.screensToPop == that.screensToPop;
         }
      }
   }
}
