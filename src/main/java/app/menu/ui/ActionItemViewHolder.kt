/*
 * A list row whose content view opens the URI of the ActionModel in its tag and which refreshes
 * the BOOK_MARKS and NEWSLETTER items whenever the user value changes.
 */
package app.menu.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.actions.HomeViewModel
import app.ui.binding.ScreenContainerBinding

class ActionItemViewHolder(
    private val binding: ScreenContainerBinding,
    viewModel: HomeViewModel,
    @JvmField val listener: ActionListener,
    owner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.linearLayout) {

    companion object {
        const val viewType = 0
    }

    init {
        binding.contentView.setOnClickListener {
            // The tag must already hold an ActionModel when the row is clicked; a null or other
            // tag throws here.
            listener.openUrl((binding.contentView.tag as ActionModel).uri)
        }
        // The observer stays active for the owner's lifetime (the menu's view), not the holder's.
        viewModel.user.observe(owner, { (user, consent) ->
            listener.notifyItemsChanged(ActionModel.Type.BOOK_MARKS)
            listener.notifyItemsChanged(ActionModel.Type.NEWSLETTER)
        })
    }

}
