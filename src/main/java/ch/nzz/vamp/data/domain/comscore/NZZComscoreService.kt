package ch.nzz.vamp.data.domain.comscore

import tracking.Tracker

/**
 * Declares no overrides, so it relies entirely on the Tracker interface's own defaults.
 */
class NZZComscoreService : Tracker
