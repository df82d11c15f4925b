/*
 * Producer block that sends the EditText's full text as a String after each change and removes its
 * watcher when collection stops.
 */
package app.view.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import va.KoinInjector

class TextChangedBinding(private val text: EditText) : suspend (ProducerScope<String?>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<String?>) {
        KoinInjector.checkMainThread()
        // Only onTextChanged sends; the other two callbacks are empty.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(txt: CharSequence, start: Int, before: Int, count: Int) {
                // txt is the whole current text, so typing or deleting one character sends the
                // entire new string. Nothing is sent before the first edit.
                scope.trySend("$txt")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        text.addTextChangedListener(watcher)

        // Removing this exact watcher instance leaves any other watchers on the EditText in place.
        scope.awaitClose {
            text.removeTextChangedListener(watcher)
        }
    }
}
