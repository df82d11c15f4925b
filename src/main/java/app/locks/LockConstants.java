/*
 * Shares one JobTracker instance, created when the interface is first initialized.
 */
package app.locks;

import jobs.JobTracker;

public interface LockConstants {
    JobTracker EMPTY_IMAGE_ASSET = new JobTracker(27);
}
