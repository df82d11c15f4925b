/*
 * Gives the in-app SDK a factory that wraps each message in the app's activity-based display; the
 * kind chosen at construction goes to every display it makes.
 */
package i4

import app.inappmessage.display.InAppMessageActivityDisplay
import inappmessage.AdapterFactory
import inappmessage.DisplayAdapter
import inappmessage.WebViewBridge

/**
 * Makes the display of an in-app message with the app's own activities: kind 0 for full-screen
 * messages, 1 for modal ones.
 */
class InAppAdapterFactory(private val kind: Int) : AdapterFactory {
    /**
     * Each call builds a new display for the message.
     */
    override fun createAdapter(message: WebViewBridge): DisplayAdapter = InAppMessageActivityDisplay(message, kind)
}
