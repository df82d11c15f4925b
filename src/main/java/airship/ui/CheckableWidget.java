/*
 * A button that keeps its own checked flag and redraws its background, icon and text look whenever
 * the flag changes. Clicks flip the flag before the normal click handling. The listener hears only
 * real changes, never a set to the current value. The constructor draws the unchecked state, since
 * the flag starts false.
 */
package airship.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.c0_2;

import app.view.binding.FlowListenerAdapter;

import java.util.List;

/**
 * A button of an in-app layout that is checked or not, drawn with the shapes, icon and text
 * appearance of its state; the shape lists hold background colours (Integer).
 */
public class CheckableWidget extends AppCompatButton implements Checkable {
    public final List checkedShapes;
    public final List uncheckedShapes;
    public final FlowListenerAdapter checkedIcon;
    public final FlowListenerAdapter uncheckedIcon;
    public final c0_2 checkedTextAppearance;
    public final c0_2 uncheckedTextAppearance;
    public boolean checked;
    private OnCheckedChangeListener listener;

    public CheckableWidget(Context context, List checkedShapes, List uncheckedShapes, FlowListenerAdapter checkedIcon, FlowListenerAdapter uncheckedIcon, String text, c0_2 checkedTextAppearance, c0_2 uncheckedTextAppearance) {
        super(context);
        this.checkedShapes = checkedShapes;
        this.uncheckedShapes = uncheckedShapes;
        this.checkedIcon = checkedIcon;
        this.uncheckedIcon = uncheckedIcon;
        this.checkedTextAppearance = checkedTextAppearance;
        this.uncheckedTextAppearance = uncheckedTextAppearance;
        setText(text);
        refresh();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again is ignored, with no redraw and no callback.
        if (this.checked != checked) {
            this.checked = checked;
            refresh();
            if (listener != null) {
                // The listener runs after the redraw, so it sees the new look.
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling first means the click listeners called by the base class already see the new
        // state.
        toggle();
        return super.performClick();
    }

    // Draws the state: the first shape colour as background, the state's icon and text look.
    private void refresh() {
        List shapes = checked ? checkedShapes : uncheckedShapes;
        // Only a non-empty list whose first item is an Integer changes the background, otherwise
        // the previous one stays; a checked list starting with Color.RED fills the button red.
        if (shapes != null && !shapes.isEmpty() && shapes.get(0) instanceof Integer) {
            GradientDrawable background = new GradientDrawable();
            background.setColor((Integer) shapes.get(0));
            setBackground(background);
        }
        FlowListenerAdapter icon = checked ? checkedIcon : uncheckedIcon;
        // A null icon clears the left drawable, since 0 means no drawable.
        setCompoundDrawablesWithIntrinsicBounds(icon != null ? icon.iconResId : 0, 0, 0, 0);
        c0_2 appearance = checked ? checkedTextAppearance : uncheckedTextAppearance;
        if (appearance != null) {
            // The size is in sp; a null appearance keeps the current size and colour.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, appearance.textSize);
            setTextColor(appearance.color);
        }
    }

    /** Told when the widget is checked or unchecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }
}
