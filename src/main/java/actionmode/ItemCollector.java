/*
 * Callbacks an action mode makes through its handle across its life, from building and preparing
 * its support menu, through item clicks, to its end; the boolean results come from the
 * implementer.
 */
package actionmode;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenu;

/**
 * Callbacks of an action mode, called with the mode and its menu.
 */
public interface ItemCollector {
    boolean onCreateActionMode2(ActionModeHandle mode, SupportMenu menu);

    boolean onPrepareActionMode2(ActionModeHandle mode, SupportMenu menu);

    boolean onActionItemClicked2(ActionModeHandle mode, MenuItem item);

    void onDestroyActionMode2(ActionModeHandle mode);
}
