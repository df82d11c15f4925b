// Stand-in for Airship (com.urbanairship, not served): the activity of full-screen in-app messages.
package com.urbanairship.iam.fullscreen;

import com.urbanairship.iam.InAppMessageActivity;

public class FullScreenActivity extends InAppMessageActivity {
}
