/*
 * Holds the article screen's one-time signals as LiveData wrapped in ErrorResource, and records
 * when the reader last interacted with the article. It also shows or hides the bottom bar's font
 * size action according to whether the font manager is enabled. anchorPosition is created only
 * when first read.
 */
package app.article

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.ErrorResource
import app.font.FontChangeManager
import app.ui.binding.BottomBarBinding

/**
 * The view model of an article screen; the reader's text size comes from [fontChangeManager].
 */
class ArticleViewModel(val fontChangeManager: FontChangeManager) : ViewModel() {
    /** When the reader last touched or scrolled the article (elapsed realtime, ms). */
    var lastUserInteraction = 0L

    /**
     * Where the article's bottom bar sits on screen, told once per layout: its x position and its
     * width (app.tasks.RunnableAction kind 12 measures it).
     */
    @JvmField
    val anchorPosition: Lazy<MutableLiveData<ErrorResource<Pair<Int, Int>>>> = lazy { MutableLiveData() }

    /** Whether the article page shown supports changing its font size, told once per page. */
    val fontChangeSupport: MutableLiveData<ErrorResource<Boolean>> = MutableLiveData()

    /** Told once when the article's bars (header and bottom bar) are to be shown again. */
    val articleEvent: MutableLiveData<ErrorResource<Unit>> = MutableLiveData()

    /** Tells that the article's bars are to be shown again (the web page's audio player starts). */
    fun update() {
        // Assigning value must happen on the main thread, as LiveData.setValue requires; every
        // call posts a new wrapper.
        articleEvent.value = ErrorResource(Unit)
    }

    fun onUserInteraction() {

        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so
        // differences between readings are true intervals.
        lastUserInteraction = SystemClock.elapsedRealtime()
    }

    /** Shows the bottom bar's font size action only where the font size can be changed. */
    fun bindBottomBar(binding: BottomBarBinding?) {
        // A null binding or a missing view does nothing; GONE also removes the action's space from
        // the bar.
        binding?.fontSizeView?.visibility = if (fontChangeManager.isEnabled()) View.VISIBLE else View.GONE
    }
}
