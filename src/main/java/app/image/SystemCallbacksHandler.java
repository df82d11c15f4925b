/*
 * Listens for system memory and configuration callbacks, and for connectivity changes, on behalf
 * of an image loader it holds only weakly. Memory-trim callbacks are passed on to both stores of
 * the loader's memory cache. Once the loader has been garbage-collected, the next configuration or
 * trim callback shuts the handler down. Shutting down unregisters the handler from the context and
 * stops the connectivity monitor. The online flag is read once, at construction, from whichever
 * monitor was chosen.
 */
package app.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import cache.MemoryStoreImpl;

import coil.memory.MemoryCache;

import kotlin.Lazy;
import kotlin.Unit;

import loader.ImageLoaderImpl;

import network.ConnectivityListener;
import network.ConnectivityMonitor;
import network.SystemConnectivityMonitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.EmptyConnectivityMonitor;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SystemCallbacksHandler implements ComponentCallbacks2, ConnectivityListener {

    public final ConnectivityMonitor networkObserver;
    /**
     * Held weakly so this handler does not keep the loader alive; a null get() is the signal to
     * shut down.
     */
    public final WeakReference imageLoaderRef;
    public final Context context;

    /**
     * Seeded in the constructor from the chosen monitor's isOnline().
     */
    public volatile boolean isNetworkOnline;

    /**
     * Lets only the first caller of shutdown through, via getAndSet, even when calls overlap.
     */
    public final AtomicBoolean isShutdown;

    public SystemCallbacksHandler(@NotNull ImageLoaderImpl imageLoader, @NotNull Context appContext, boolean enable) {
        this.context = appContext;
        this.imageLoaderRef = new WeakReference(imageLoader);
        ConnectivityMonitor observer;
        // Every failure path falls back to EmptyConnectivityMonitor, so networkObserver is never
        // null. The paths are: watching disabled, no ConnectivityManager, permission not granted,
        // or the system monitor throwing.
        if (enable) {
            ConnectivityManager manager = ContextCompat.getSystemService(appContext, ConnectivityManager.class);
            // Only watch connectivity when the service exists and the permission is granted.
            if (manager != null && ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                try {
                    observer = new SystemConnectivityMonitor(manager, this);
                } catch (Exception e) {
                    observer = new EmptyConnectivityMonitor();
                }
            } else {
                observer = new EmptyConnectivityMonitor();
            }
        } else {
            observer = new EmptyConnectivityMonitor();
        }
        this.networkObserver = observer;
        // Must come after the assignment above, because it queries the monitor that was just
        // stored.
        this.isNetworkOnline = this.networkObserver.isOnline();
        this.isShutdown = new AtomicBoolean(false);
    }

    public final void shutdown() {
        // Later calls find the flag already true and do nothing, so unregistering happens at most
        // once.
        if (!this.isShutdown.getAndSet(true)) {
            this.context.unregisterComponentCallbacks((ComponentCallbacks2) this);
            this.networkObserver.shutdown();
        }
    }

    @Override
    public void onConfigurationChanged(@Nullable Configuration newConfig) {
        // The new configuration itself is unused; the callback only serves to check whether the
        // loader is still reachable.
        if ((ImageLoaderImpl) this.imageLoaderRef.get() == null) {
            this.shutdown();
        }

    }

    @Override
    public void onLowMemory() {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so low memory is treated like the
        // strongest trim request.
        this.onTrimMemory(80);
    }

    @Override
    public void onTrimMemory(int level) {
        ImageLoaderImpl imageLoader = (ImageLoaderImpl) this.imageLoaderRef.get();
        Unit result;
        if (imageLoader != null) {
            Lazy memoryCacheLazy = imageLoader.memoryCacheLazy;
            if (memoryCacheLazy != null) {
                MemoryCache memoryStore = (MemoryCache) memoryCacheLazy.getValue();
                if (memoryStore != null) {
                    // Assumes the lazy value is a MemoryStoreImpl; both its primary and secondary
                    // stores are trimmed at the same level.
                    MemoryStoreImpl store = (MemoryStoreImpl) memoryStore;
                    store.primary.trimMemory(level);
                    store.secondary.trimMemory(level);
                }
            }

            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        // The loader has been collected, so stop listening.
        if (result == null) {
            this.shutdown();
        }

    }
}
