package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback whose body is picked by kind; target is the object it acts on.
 */
public final class j_2 implements Function0 {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 7:
                // The in-app purchase setup's channel closed (target: the ProfileRepository); the
                // connector keeps its purchase controller for later purchases, so nothing is released.
                return kotlin.Unit.INSTANCE;
            case 21:
                // The address a web view dialog loads, from the fragment's "url" argument; a
                // fragment without arguments throws.
                return ((Fragment) target).requireArguments().getString("url");
            default:
                throw new IllegalArgumentException("No callback for kind " + kind);
        }
    }
}
