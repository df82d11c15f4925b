// Stands in for the Piano Composer SDK's lifecycle observer of a delayed template
// (io.piano.android.composer.showtemplate.ShowTemplateController; Piano is not served): when the
// activity is destroyed, the template still waiting on the handler is dropped.
package io.piano.android.composer.showtemplate;

import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ShowTemplateController$processDelay$1$1 implements DefaultLifecycleObserver {
    private final Handler handler;

    public ShowTemplateController$processDelay$1$1(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        handler.removeCallbacksAndMessages(null);
    }
}
