package app.menu.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.actions.HomeViewModel
import app.ui.binding.ScreenContainerBinding

class ActionItemViewHolder(
    private val binding: ScreenContainerBinding,
    viewModel: HomeViewModel,
    @JvmField val listener: ActionListener
) : RecyclerView.ViewHolder(binding.linearLayout) {

    companion object {
        const val viewType = 0
    }

    init {
        binding.contentView.setOnClickListener {
            // The button's tag must hold an ActionModel before a click, or this cast throws.
            listener.openUrl((binding.contentView.tag as ActionModel).uri)
        }
        // The view context must be a LifecycleOwner, or this cast throws; the observer stays
        // active for that owner's lifetime, not the holder's.
        viewModel.user.observe(binding.linearLayout.context as LifecycleOwner, { (user, consent) ->
            listener.notifyItemsChanged(ActionModel.Type.BOOK_MARKS)
            listener.notifyItemsChanged(ActionModel.Type.NEWSLETTER)
        })
    }

}
