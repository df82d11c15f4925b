// Stand-in for Airship (com.urbanairship, not served): the views of its layout engine (label,
// image button, media, toggle, web content), under the package and names the app's files use.
package layoutviews

import android.content.Context
import android.view.View

class LabelView(context: Context) : View(context)

class ImageButtonView(context: Context) : View(context)

class MediaView(context: Context) : View(context)

class ToggleView(context: Context) : View(context)

class WebContentView(context: Context) : View(context)
