/*
 * Exercises the connector SDK's log screen under Robolectric. Each test first writes an entry
 * through C1Logger and waits until it is in a log file, then builds LogActivity and drives its
 * lists by hand. Each RecyclerView is measured and laid out by the test before its rows are read,
 * and the main looper is idled after clicks whose effect is posted. The tests check that the
 * overview lists one row per file and opens a detail, that a tick follows its file rather than its
 * recycled view, and that the settings list edits the shared settings object directly.
 */
package com.prirovan.connector.sdk

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.runUntil
import com.prirovan.connector.sdk.activity.LogActivity
import com.prirovan.connector.sdk.logging.C1ConnectorSettingsReference
import com.prirovan.connector.sdk.logging.C1Logger
import com.prirovan.connector.sdk.model.C1LogTarget
import com.prirovan.connector.sdk.util.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogActivityTest {
    /**
     * One settings object per test instance is handed to both the connector and the settings
     * reference, so edits made on the settings screen can be read back from it.
     */
    private val settings = ConnectorTestSupport.settings()

    @Before
    fun setUp() {
        newConnector(settings)
        C1ConnectorSettingsReference.setC1ConnectorSettings(settings)
        C1Logger.info("entry for the log screen")
        val app = RuntimeEnvironment.getApplication()
        // Blocks until some log file holds the entry, so each test starts with at least one file
        // in the overview.
        runUntil { FileUtil.getLogFiles(app).any { FileUtil.getStringFromFile(it).contains("entry for the log screen") } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.layoutNow() {
        // Gives the list a size so it creates child views for its rows; with no children,
        // getChildAt returns null.
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun overviewListsTheLogsAndADetailShowsOne() {
        val activity = Robolectric.buildActivity(LogActivity::class.java).setup().get()
        val overview = activity.requireViewById<RecyclerView>(R.id.log_overview_recycler)
        overview.layoutNow()
        val files = FileUtil.getLogFiles(activity)
        // One row per log file, in the order getLogFiles returns, so child 0 shows files[0].
        assertEquals(files.size, overview.adapter!!.itemCount)
        assertEquals(files[0].name, overview.getChildAt(0).requireViewById<TextView>(R.id.log_file_name).text.toString())

        // Idling runs the work the click posted before the detail's views are looked up on the
        // activity.
        overview.getChildAt(0).performClick()
        idle()
        assertEquals(files[0].name, activity.requireViewById<TextView>(R.id.log_file_name).text.toString())
        assertTrue(activity.requireViewById<TextView>(R.id.log_detail_text).text.contains("entry for the log screen"))
    }

    @Test
    fun aTickedLogStaysWithItsFileWhenTheListScrolls() {
        // Thirty extra files, one per day, more than a 400 px high list can show at once.
        val dir = FileUtil.createLogDirectory(RuntimeEnvironment.getApplication())
        (1..30).forEach { File(dir, "2020-01-%02d.log".format(it)).writeText("entry $it") }
        val activity = Robolectric.buildActivity(LogActivity::class.java).setup().get()
        val overview = activity.requireViewById<RecyclerView>(R.id.log_overview_recycler)
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // EXACTLY specs fix the height at 400 px, so only a few rows exist and scrolling has to
        // rebind them to other files.
        overview.measure(exactly(1080), exactly(400))
        overview.layout(0, 0, 1080, 400)
        fun shown() = (0 until overview.childCount).map { overview.getChildAt(it) }.associate {
            it.requireViewById<TextView>(R.id.log_file_name).text.toString() to it.requireViewById<CheckBox>(R.id.log_file_checked).isChecked
        }
        // Only the first file is ticked, through its row's checkbox.
        val ticked = FileUtil.getLogFiles(activity)[0].name
        overview.getChildAt(0).requireViewById<CheckBox>(R.id.log_file_checked).performClick()

        // the ticked row's view is used again for older files: they show unticked
        overview.scrollBy(0, 10_000)
        // At the end of the list the ticked file is not visible and no visible row shows a tick,
        // so a reused view drops the tick when it is rebound.
        assertFalse(ticked in shown())
        assertEquals(emptyList<String>(), shown().filterValues { it }.keys.toList())
        overview.scrollBy(0, -10_000)
        // Back at the top, the ticked file's row is visible and ticked again.
        assertEquals(true, shown()[ticked])
    }

    @Test
    fun logSettingsAndTargetsCanBeChanged() {
        val activity = Robolectric.buildActivity(LogActivity::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val list = activity.supportFragmentManager.findFragmentByTag("LogSettingsFragment")!!.requireView() as RecyclerView
        list.layoutNow()
        val logSettings = settings.c1LogSettings
        // One switch row for logging as a whole, plus one row per target.
        assertEquals(1 + logSettings.targets.size, list.adapter!!.itemCount)

        list.getChildAt(0).requireViewById<Switch>(R.id.log_settings_switch).performClick()
        // The switch writes through to the settings object at once.
        assertFalse(logSettings.isEnabled)

        val fileTarget = logSettings.targets.first { it.type == C1LogTarget.C1LogType.FILE }
        // Target rows start at child 1, and the file target's row is found by its type label.
        val fileRow = (1 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.log_target_type_value).text == activity.getString(R.string.log_type_file) }
        fileRow.requireViewById<Switch>(R.id.log_target_switch).performClick()
        assertFalse(fileTarget.isEnabled)

        fileRow.requireViewById<ImageButton>(R.id.log_target_delete).performClick()
        // The delete button asks first, and only the dialog's positive button removes the target.
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(logSettings.targets.contains(fileTarget))
        // The count is still the targets plus one, so the list dropped the deleted row.
        assertEquals(logSettings.targets.size + 1, list.adapter!!.itemCount)
    }
}
