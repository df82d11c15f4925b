// Stand-in for Airship (com.urbanairship, not served): the reporting events of its layout engine,
// under the package and names the app's files use.
package report

import pager.ActivityProvider

/** A button was tapped. */
data class ButtonTapEvent(val buttonIdentifier: String)

/** A pager moved to another page; displayTime is how long the layout had been shown. */
data class PagerChangeEvent(val pagerData: ActivityProvider, val displayTime: Long)
