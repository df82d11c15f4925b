// Stand-in for the Facebook SDK's suggested-events click listener (its private state, under the
// shortened name the code uses): d is the name of the activity the clicked view belongs to.
package k7;

public final class f_2 {
    public final String d;

    public f_2(String activityName) {
        d = activityName;
    }
}
