// Stand-in for facebook-core's codeless indexing observer (com.facebook.appevents.codeless, not public
// API), under the name the shared runnable (app/tasks/RunnableAction) hands text fields to.
package codeless;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchyObserver {
    public final List<View> editTexts = new ArrayList<>();

    public void handleEditText(View view) {
        editTexts.add(view);
    }
}
