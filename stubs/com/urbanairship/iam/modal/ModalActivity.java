// Stand-in for Airship (com.urbanairship, not served): the activity of modal in-app messages.
package com.urbanairship.iam.modal;

import com.urbanairship.iam.InAppMessageActivity;

public class ModalActivity extends InAppMessageActivity {
}
