/*
 * Describes a navigation action to the IxdaDex destination with an article id, a navigation
 * payload and a referrer origin. getArguments stores them under "articleId", "payload" and
 * "referrerOrigin". The two strings go in as plain strings, null included, while the payload is
 * stored as whichever of Parcelable or Serializable NavigationPayload implements.
 */
package app.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.NavigationPayload;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionGlobalIxdaDexFragment implements NavDirections {
   public final String articleId;
   public final NavigationPayload payload;
   public final String referrerOrigin;

   public ActionGlobalIxdaDexFragment(String articleId, NavigationPayload payload, String referrerOrigin) {
      this.articleId = articleId;
      this.payload = payload;
      this.referrerOrigin = referrerOrigin;
   }

   @Override
   public final int getActionId() {
      return R.id.action_global_ixdaDexFragment;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("articleId", this.articleId);
      if (Parcelable.class.isAssignableFrom(NavigationPayload.class)) {
         bundle.putParcelable("payload", (Parcelable)this.payload);
      } else if (Serializable.class.isAssignableFrom(NavigationPayload.class)) {
         bundle.putSerializable("payload", (Serializable)(Object)this.payload);
      }

      bundle.putString("referrerOrigin", this.referrerOrigin);
      return bundle;
   }

   @Override
   public String toString() {
      return "ActionGlobalIxdaDexFragment(articleId=" + this.articleId + ", payload=" + this.payload + ", referrerOrigin=" + this.referrerOrigin + ')';
   }

   @Override
   public int hashCode() {
      // Each field adds its hash (0 for null) and the running total is multiplied by 31, so field
      // order matters; an articleId with hash h and the other two fields null gives h * 961.
      int result = (this.articleId == null ? 0 : this.articleId.hashCode()) * 31;
      result = (result + (this.payload == null ? 0 : this.payload.hashCode())) * 31;
      return result + (this.referrerOrigin == null ? 0 : this.referrerOrigin.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalIxdaDexFragment)) {
         return false;
      } else {
         ActionGlobalIxdaDexFragment that = (ActionGlobalIxdaDexFragment)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
         // field only matches another null.
         if (!Intrinsics.areEqual(this.articleId, that.articleId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.payload, that.payload)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.referrerOrigin, that.referrerOrigin);
         }
      }
   }
}
