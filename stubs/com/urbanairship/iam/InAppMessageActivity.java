// Stand-in for Airship (com.urbanairship, not served): the activity that shows an in-app message
// handed to it in its intent ("in_app_message", "display_handler"): heading, body and one button
// per message button; a button click goes to onButtonClicked.
package com.urbanairship.iam;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import inappmessage.ActivityProvider;
import inappmessage.DisplayHandler;
import inappmessage.WebViewBridge;

public abstract class InAppMessageActivity extends Activity {
    private DisplayHandler displayHandler;
    private WebViewBridge message;
    private long resumeTime;
    private long displayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayHandler = getIntent().getParcelableExtra("display_handler");
        message = getIntent().getParcelableExtra("in_app_message");
        if (displayHandler == null || message == null) {
            finish();
            return;
        }
        // The views are built right here as a plain vertical list of heading, body and buttons,
        // whereas in Airship each subclass builds its own views in onCreateMessage.
        ActivityProvider content = message.getDisplayContent();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(this);
        heading.setText(content.getHeading());
        layout.addView(heading);
        TextView body = new TextView(this);
        body.setText(content.getBody());
        layout.addView(body);
        for (ButtonInfo buttonInfo : content.getButtons()) {
            Button button = new Button(this);
            button.setText(buttonInfo.getLabel());
            button.setTag(buttonInfo.getId());
            button.setOnClickListener(view -> onButtonClicked(view, buttonInfo));
            layout.addView(button);
        }
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        displayTime += SystemClock.elapsedRealtime() - resumeTime;
        resumeTime = 0;
    }

    @Override
    public void onBackPressed() {
        if (displayHandler != null) {
            displayHandler.finished(ResolutionInfo.dismissed(), getDisplayTime());
        }
        super.onBackPressed();
    }

    public DisplayHandler getDisplayHandler() {
        return displayHandler;
    }

    public WebViewBridge getMessage() {
        return message;
    }

    /** Milliseconds the message has been shown so far. */
    public long getDisplayTime() {
        return resumeTime > 0 ? displayTime + SystemClock.elapsedRealtime() - resumeTime : displayTime;
    }

    /** The SDK's own handling: run the button's actions, report the click and close. */
    public void onButtonClicked(android.view.View view, ButtonInfo buttonInfo) {
        InAppActionUtils.runActions(buttonInfo);
        displayHandler.finished(ResolutionInfo.buttonPressed(buttonInfo), getDisplayTime());
        finish();
    }
}
