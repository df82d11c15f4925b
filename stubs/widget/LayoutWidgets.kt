// Stand-in for Airship (com.urbanairship, not served): the form input views of its layout engine and
// the tap listener a button view holds, under the package and names the app's files use.
package widget

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

/** A form input view. */
open class FormInputView(context: Context) : FrameLayout(context)

/** A text input view. */
open class TextInputView(context: Context) : EditText(context)

/** A button view's tap listener: kind 0 belongs to a form input view, others to a text input. */
class ViewTapListener(val view: View, val kind: Int) : View.OnClickListener {
    var onTap: () -> Unit = {}

    override fun onClick(v: View?) = onTap()
}
