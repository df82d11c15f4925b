/*
 * Flattens the grouped settings into one list and shows each entry with one of two row layouts,
 * chosen by whether the entry is a sub item. Each switch gets its click listener once, when the
 * holder is created. Binding only sets text and state, so recycled rows keep their listener. The
 * reported position indexes the flattened list, not a group.
 */
package ch.nzz.vamp.settings.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.ToggleListener
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Airship
import ch.nzz.vamp.data.model.Notification

/**
 * Lists the notification settings of all groups one after another: a setting row (title,
 * description, and a switch when it has a configuration) or a sub item row (title and switch). A
 * tap on a switch reports the row's position in that flat list and the switch's new state.
 */
class NotificationConfigAdapter(
    groups: List<List<Notification>>?,
    private val listener: ToggleListener
) : RecyclerView.Adapter<NotificationConfigAdapter.RowHolder>() {

    /**
     * A null list gives no rows. Example: groups [[a, b], [c]] become [a, b, c], so a tap on c
     * reports position 2.
     */
    private val rows: List<Notification> = groups?.flatten() ?: emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = rows.size

    /**
     * The type picks the layout in onCreateViewHolder and the switch id in switchId, so the two
     * always agree.
     */
    override fun getItemViewType(position: Int): Int =
        if (rows[position] is Airship.NotificationSetting.SubItem) SUB_ITEM else SETTING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == SUB_ITEM) {
            R.layout.notification_setting_subitem_view
        } else {
            R.layout.notification_setting_configuration_view
        }
        val holder = RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        // The position and the state are read at tap time, after the switch has toggled.
        ViewCompat.requireViewById<SwitchCompat>(holder.itemView, switchId(viewType)).setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to an item, as while it is being
            // removed; such taps are dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onSettingChanged(position, (view as SwitchCompat).isChecked)
            }
        }
        return holder
    }

    /**
     * The SubItem branch comes first, so it wins if a sub item also matches the setting branch. An
     * entry of neither type is not bound and keeps whatever a recycled view showed.
     */
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val view = holder.itemView
        when (val item = rows[position]) {
            is Airship.NotificationSetting.SubItem -> {
                ViewCompat.requireViewById<TextView>(view, R.id.onboarding_notification_subitem_title).text = item.title
                ViewCompat.requireViewById<SwitchCompat>(view, R.id.onboarding_notification_subitem_switch).isChecked =
                    item.state.value
            }
            is Airship.NotificationSetting -> {
                ViewCompat.requireViewById<TextView>(view, R.id.onboarding_notification_configuration_title).text = item.title
                ViewCompat.requireViewById<TextView>(view, R.id.onboarding_notification_configuration_description).text =
                    item.description
                val switch = ViewCompat.requireViewById<SwitchCompat>(view, R.id.onboarding_notification_configuration_switch)
                val configuration = item.configuration
                // With no configuration the switch is hidden with GONE, so it takes no space in
                // the row.
                switch.visibility = if (configuration != null) View.VISIBLE else View.GONE
                switch.isChecked = configuration?.value ?: false
            }
        }
    }

    private fun switchId(viewType: Int): Int = if (viewType == SUB_ITEM) {
        R.id.onboarding_notification_subitem_switch
    } else {
        R.id.onboarding_notification_configuration_switch
    }

    private companion object {
        const val SETTING = 0
        const val SUB_ITEM = 1
    }
}
