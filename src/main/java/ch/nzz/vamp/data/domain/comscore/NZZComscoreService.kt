package ch.nzz.vamp.data.domain.comscore

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Declares no overrides, so it relies entirely on the DefaultLifecycleObserver interface's own defaults.
 */
class NZZComscoreService : DefaultLifecycleObserver
