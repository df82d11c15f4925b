/*
 * Hosts the log viewer screens in a single container and swaps between an overview, a per-file
 * detail view and a settings view as fragments. The overview is shown first without a back-stack
 * entry, and each later replace is pushed onto the back stack so that back navigation returns to
 * the previous screen. Clicking a log opens its detail fragment, with the file passed in the
 * arguments. Sharing turns the files into content URIs and launches a chooser with a send intent.
 */
package com.prirovan.connector.sdk.activity;

import compat.TrackEntitlementTask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.content.FileProvider;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.adapter.LogOverviewAdapter;
import com.prirovan.connector.sdk.fragment.LogDetailFragment;
import com.prirovan.connector.sdk.fragment.LogOverviewFragment;
import com.prirovan.connector.sdk.fragment.LogSettingsFragment;
import com.prirovan.connector.sdk.logging.C1ConnectorSettingsReference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import share.ShareIntentBuilder;

public class LogActivity extends AppCompatActivity implements LogOverviewAdapter.OnLogClickListener {
    /**
     * Appended to the package name to form the FileProvider authority. FileProvider.getUriForFile
     * throws IllegalArgumentException if no provider is declared with that exact authority or if
     * the file lies outside its configured paths.
     */
    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".c1.fileprovider";
    private Toolbar toolbar;

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replaces whatever fragment is in log_content and tags the new one with its simple class
        // name, so it can be found again by that tag.
        transaction.replace(R.id.log_content, fragment, fragment.getClass().getSimpleName());
        // addToBackStack(null) runs only when addToBackStack is true.
        if(addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LogActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        Toolbar logToolbar = (Toolbar) findViewById(R.id.log_toolbar);
        this.toolbar = logToolbar;
        setSupportActionBar(logToolbar);

        ActionBar actionBar = getSupportActionBar();
        // Turns on the up arrow in the toolbar; its selection is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the earlier fragments itself, and adding the
        // overview again would stack a duplicate on top of them.
        if (savedInstanceState != null) {
            return;
        }

        // Not added to the back stack, so pressing back from the overview leaves the activity
        // rather than showing an empty container.
        replaceFragment(new LogOverviewFragment(), false);
    }

    @Override
    public void onLogClicked(File file) {
        LogDetailFragment logDetailFragment = new LogDetailFragment();
        Bundle bundle = new Bundle();
        // File is Serializable, so it travels in the arguments bundle under the key that
        // LogDetailFragment reads.
        bundle.putSerializable(LogDetailFragment.ARG_LOG_FILE, file);
        logDetailFragment.setArguments(bundle);
        replaceFragment(logDetailFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any item id other than this one is passed to the superclass. This one finishes the whole
        // activity at once, whatever fragments are on the back stack.
        if (itemId != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public void shareLog(File file) {
        // Wraps the file in a one-element list so a single share takes the same path as a
        // multi-file share and ends up as a plain SEND.
        shareLogs(Collections.singletonList(file));
    }

    public void shareLogs(Collection<File> logsToBeShared) {
        ArrayList<Uri> uris = new ArrayList<>();

        for (File log : logsToBeShared) {
            // Converts each file to a content URI under the provider authority; one bad file
            // throws before any intent is built.
            uris.add(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, log));
        }

        ShareIntentBuilder builder = new ShareIntentBuilder(this);
        ((Intent) builder.intent).setType("application/json");
        String subject = getString(R.string.share_log_files_subject);
        ((Intent) builder.intent).putExtra("android.intent.extra.SUBJECT", subject);

        // Copies the URIs into builder.streams and creates the list on the first URI. With no
        // files, streams stays null.
        Iterator it = uris.iterator();
        while (it.hasNext()) {
            Uri stream = (Uri) it.next();
            if (builder.streams == null) {
                builder.streams = new ArrayList<>();
            }
            ((ArrayList) builder.streams).add(stream);
        }

        // Any pending address lists are merged into their array extras and then cleared, so they
        // cannot be merged a second time.
        if (builder.toAddresses != null) {
            builder.mergeArrayExtra("android.intent.extra.EMAIL", (ArrayList) builder.toAddresses);
            builder.toAddresses = null;
        }
        if (builder.ccAddresses != null) {
            builder.mergeArrayExtra("android.intent.extra.CC", (ArrayList) builder.ccAddresses);
            builder.ccAddresses = null;
        }
        if (builder.bccAddresses != null) {
            builder.mergeArrayExtra("android.intent.extra.BCC", (ArrayList) builder.bccAddresses);
            builder.bccAddresses = null;
        }
        // The action depends on the stream count. Two or more files use SEND_MULTIPLE with the
        // whole list as the extra, one file uses SEND with a single STREAM extra, and zero files
        // use SEND with the stream extra and clip data removed.
        boolean multipleStreams = builder.streams != null && ((ArrayList) builder.streams).size() > 1;
        boolean hasMultipleUris = multipleStreams;
        if (!hasMultipleUris) {
            ((Intent) builder.intent).setAction("android.intent.action.SEND");
            ArrayList<Uri> currentStreams = (ArrayList<Uri>) builder.streams;
            if (currentStreams == null || currentStreams.isEmpty()) {
                ((Intent) builder.intent).removeExtra("android.intent.extra.STREAM");
                TrackEntitlementTask.clearClipData((Intent) builder.intent);
            } else {
                ((Intent) builder.intent).putExtra("android.intent.extra.STREAM", (Parcelable) ((ArrayList) builder.streams).get(0));
                // Clip data carries the same URIs as the STREAM extra, so the receiving app gets
                // the URIs in both places.
                TrackEntitlementTask.attachStreamClipData((Intent) builder.intent, (ArrayList) builder.streams);
            }
        } else {
            ((Intent) builder.intent).setAction("android.intent.action.SEND_MULTIPLE");
            ((Intent) builder.intent).putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) builder.streams);
            TrackEntitlementTask.attachStreamClipData((Intent) builder.intent, (ArrayList) builder.streams);
        }
        Intent shareIntent = (Intent) builder.intent;
        shareIntent.addFlags(1);
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    public void showLogSettings() {
        // Fails before any fragment change when the connector settings were never set, because the
        // settings fragment depends on them.
        if (C1ConnectorSettingsReference.getC1ConnectorSettings() == null) {
            throw new NullPointerException("C1ConnectorSettingsReference.getC1ConnectorSettings() == null! Ensure C1ConnectorSettingsReference is initialized in your Application.");
        }
        replaceFragment(new LogSettingsFragment());
    }
}
