/*
 * Describes a navigation action to the login destination carrying three boolean switches and a
 * count of screens to pop on back navigation. All four values are primitives, so getArguments
 * always puts each of them into the Bundle under its field name. equals and hashCode compare all
 * four fields.
 */
package app.actions;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import ch.azmedien.az_live_baselland.R;

public final class ActionGlobalLoginFragment implements NavDirections {
   public final boolean forceRegwall;
   public final boolean forceMailCheck;
   public final boolean subdepartmentRegwall;
   public final int screensToPopOnBackNavigation;

   public ActionGlobalLoginFragment(boolean forceRegwall, boolean forceMailCheck, boolean subdepartmentRegwall, int screensToPopOnBackNavigation) {
      this.forceRegwall = forceRegwall;
      this.forceMailCheck = forceMailCheck;
      this.subdepartmentRegwall = subdepartmentRegwall;
      this.screensToPopOnBackNavigation = screensToPopOnBackNavigation;
   }

   @Override
   public final int getActionId() {
      return R.id.action_global_loginFragment;
   }

   @Override
   public final Bundle getArguments() {
      // The keys must match the argument names the login destination reads, so renaming one here
      // alone breaks that link.
      Bundle bundle = new Bundle();
      bundle.putBoolean("forceRegwall", this.forceRegwall);
      bundle.putBoolean("forceMailCheck", this.forceMailCheck);
      bundle.putBoolean("subdepartmentRegwall", this.subdepartmentRegwall);
      bundle.putInt("screensToPopOnBackNavigation", this.screensToPopOnBackNavigation);
      return bundle;
   }

   @Override
   public String toString() {
      return "ActionGlobalLoginFragment(forceRegwall=" + this.forceRegwall + ", forceMailCheck=" + this.forceMailCheck + ", subdepartmentRegwall=" + this.subdepartmentRegwall + ", screensToPopOnBackNavigation=" + this.screensToPopOnBackNavigation + ')';
   }

   @Override
   public int hashCode() {
      // Booleans count as 1 or 0 in the hash. Example: forceRegwall true, the other flags false
      // and screensToPopOnBackNavigation 3 gives ((1 * 31) * 31) * 31 + 3 = 29794.
      int result = (this.forceRegwall ? 1 : 0) * 31;
      result = (result + (this.forceMailCheck ? 1 : 0)) * 31;
      result = (result + (this.subdepartmentRegwall ? 1 : 0)) * 31;
      return result + this.screensToPopOnBackNavigation;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalLoginFragment)) {
         return false;
      } else {
         ActionGlobalLoginFragment that = (ActionGlobalLoginFragment)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (this.forceRegwall != that.forceRegwall) {
            return false;
         } else if (this.forceMailCheck != that.forceMailCheck) {
            return false;
         } else if (this.subdepartmentRegwall != that.subdepartmentRegwall) {
            return false;
         } else {
            return this.screensToPopOnBackNavigation == that.screensToPopOnBackNavigation;
         }
      }
   }
}
