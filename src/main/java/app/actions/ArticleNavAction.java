/*
 * A navigation destination whose construction throws if the id is null.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleNavAction extends NavDestination {
   public ArticleNavAction(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
   }
}
