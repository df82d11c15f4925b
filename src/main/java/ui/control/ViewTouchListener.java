/*
 * A touch listener that dispatches by kind. Kind 0 handles the event itself for a
 * MunicipalityCloseEvent. Kind 1 delegates to a static handler on CarouselView and any other kind
 * to one on FentenoView, returning the handler's result.
 */
package ui.control;

import android.view.MotionEvent;
import android.view.View;

import io.fenteno.views.template.containers.CarouselView;
import io.fenteno.views.template.views.FentenoView;
import kotlin.Unit;
import input.TouchEvents;

public final class ViewTouchListener implements View.OnTouchListener {

    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                MunicipalityCloseEvent o = (MunicipalityCloseEvent) target;

                // Keep the parent from intercepting until the gesture ends
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // When TouchEvents.isActionUp is true, the parent may intercept again and one Unit
                // is emitted to the target's events. The case then returns false, leaving the
                // event unconsumed.
                if (TouchEvents.isActionUp(event)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    o.events.tryEmit(Unit.INSTANCE);
                }
                break;
            case 1:
                return CarouselView.c((CarouselView) target, v, event);
            default:
                return FentenoView.a((FentenoView) target, v, event);
        }
        return false;
    }

    public final Object target;

    public final int kind;

    public ViewTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
