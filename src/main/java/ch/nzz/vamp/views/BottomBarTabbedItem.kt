package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One item of the home screen's tabbed bottom bar (home, region, municipality, reporter, e-paper).
 * The home screen shows only the items its config lists and handles their taps.
 */
class BottomBarTabbedItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
