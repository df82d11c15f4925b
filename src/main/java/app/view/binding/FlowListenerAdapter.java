/*
 * Each callback boxes its value and hands it to scope with offer, which does not suspend, so a
 * listener callback can push into the flow without a coroutine. The int constructor stores only
 * iconResId and leaves scope null; the ProducerScope constructor stores only scope and sets
 * iconResId to 0.
 */
package app.view.binding;

import content.ContentSource;

import kotlinx.coroutines.channels.ProducerScope;

import listeners.CheckedChangeHandler;

import ui.control.RatingView;

/**
 * The icon a checkable widget of an in-app layout shows for one state; also the listener that a
 * layout view's flow (checked changes, selected scores, scroll positions) registers, which hands
 * each value to the flow's producer scope.
 */
public final class FlowListenerAdapter implements CheckedChangeHandler, RatingView.OnScoreSelectedListener, ContentSource.ScrollListener {
    public final int iconResId;
    public final ProducerScope scope;

    public FlowListenerAdapter(int iconResId) {
        this.iconResId = iconResId;
        this.scope = null;
    }

    public FlowListenerAdapter(ProducerScope scope) {
        this.iconResId = 0;
        this.scope = scope;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        scope.offer(isChecked);
    }

    @Override
    public void onScoreSelected(int score) {
        scope.offer(score);
    }

    @Override
    public void onScrolled(int scrollY) {
        scope.offer(scrollY);
    }
}
