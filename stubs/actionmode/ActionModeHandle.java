// Stands in for appcompat's ActionMode (androidx.appcompat.view.ActionMode) under the name the
// code uses, where the framework's ActionMode already takes the simple name.
package actionmode;

public abstract class ActionModeHandle extends androidx.appcompat.view.ActionMode {
}
