package app.coroutine;

import androidx.lifecycle.d1_2;

/**
 * Holds the application dependency module; it is built once, when the class is first loaded.
 */
public abstract class AppModules {
    public static final xn.a_2 appModule;

    static {
        d1_2 declaration = d1_2.Y;
        xn.a_2 module = new xn.a_2(false);
        // The declaration fills the module before it is published, so readers of appModule never
        // see an empty module.
        declaration.invoke(module);
        appModule = module;
    }
}
