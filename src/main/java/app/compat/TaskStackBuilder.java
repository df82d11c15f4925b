/*
 * Builds an ordered list of intents that forms a back stack and launches them together.
 * addParentStack walks the parent-activity metadata upward from a component. startActivities
 * launches the whole list, with the first intent starting a new, cleared task above the home
 * screen. The builder can also be iterated to inspect its intents.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;
import app.content.GlobalConstants;
import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable {
    public final ArrayList intents = new ArrayList();
    public final Context context;

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    // Inserts the parent chain of the given activity so the outermost parent comes first.
    public final void addParentStack(ComponentName name) {
        Context context = this.context;
        ArrayList intents = this.intents;
        int size = intents.size();
        try {
            for (Intent intent = NavUtils.getParentActivityIntent(context, name); intent != null; intent = NavUtils.getParentActivityIntent(context, intent.getComponent())) {
                // Each parent is inserted at the same index, which pushes earlier ones to the
                // right. For a chain C to B to A added to an empty list, B goes in at 0, then A
                // goes in at 0, giving [A, B]; C itself is not added.
                intents.add(size, intent);
            }
            return;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.intents.iterator();
    }

    public final void startActivities() {
        if (this.intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArr = (Intent[]) this.intents.toArray(new Intent[0]);
        // Only a copy of the first intent gets the new-task, clear-task and task-on-home flags, so
        // the stored intents keep their original flags.
        intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        Object shared = GlobalConstants.SHARED;
        ContextCompat.startActivities(this.context, intentArr, null);
    }
}
