/*
 * Acts as a component factory with two modes, chosen by type. Type 0 treats app as an
 * SdkInfoSource, reads the application Context from the container, and builds a LibraryVersion
 * named name whose version string is probed from the app or the device. Every other type casts app
 * to a Component and runs that component's own factory inside a platform trace section labelled
 * name.
 */
package app.libraries;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import firebase.FirebaseCommonRegistrar;

/**
 * Type 0 builds a LibraryVersion from an SdkInfoSource; every other type treats app as a Component
 * and delegates to its factory inside a trace section named name.
 */
public final class LibraryVersionComponent implements ComponentFactory {

    public final int type;
    public final String name;
    public final Object app;

    public LibraryVersionComponent(int type, Object app, String name) {
        this.type = type;
        this.name = name;
        this.app = app;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (type) {
            case 0:
                SdkInfoSource source = (SdkInfoSource) app;
                Context applicationContext = (Context) container.get(Context.class);
                String version;
                // str is the version used when a probe finds nothing, such as a null
                // ApplicationInfo or no matching device feature.
                String str = "";
                // The source's a field picks the property that becomes the version: 20 for the
                // target SDK, 21 for the minimum SDK, 22 for the device type, and any other value
                // for the installer package.
                switch (((n8.d_2) source).a) {
                    case 20:
                        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        } else {
                            version = str;
                        }
                        break;
                    case 21:
                        ApplicationInfo applicationInfo2 = applicationContext.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            version = String.valueOf(applicationInfo2.minSdkVersion);
                        } else {
                            version = str;
                        }
                        break;
                    case 22:
                        // Features are tested in this order and the first match wins, so a device
                        // that reports both the watch and automotive features gets "watch".
                        if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                        } else if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                        } else if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                        } else if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        } else {
                            version = str;
                        }
                        break;
                    default:
                        String installerPackageName = applicationContext.getPackageManager().getInstallerPackageName(applicationContext.getPackageName());
                        // getInstallerPackageName returns null when no installer is recorded for
                        // the package, and the version then falls back to str.
                        version = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : str;
                }
                return new LibraryVersion(name, version);
            default:
                Component registration = (Component) app;
                try {
                    Trace.beginSection(name);
                    return registration.getFactory().create(container);
                } finally {
                    // endSection sits in finally, so the section opened above is closed even when
                    // the delegated factory throws.
                    Trace.endSection();
                }
        }
    }
}
