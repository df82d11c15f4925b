package app.flavor;

import fa.d_2;

import app.di.ModuleLambda;

/**
 * Flavor dependency module, built once at class load from ModuleLambda.X.
 */
public abstract class FlavorModules {
    public static final xn.a_2 module = d_2.u(false, ModuleLambda.X);
}
