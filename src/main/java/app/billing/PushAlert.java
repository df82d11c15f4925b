/*
 * Value object for a push alert with its id and scheduled time as text, compared and hashed field
 * by field.
 */
package app.billing;

public final class PushAlert {

    public final String alert;
    public final String id;
    public final String scheduledTime;

    public PushAlert(String alert, String id, String scheduledTime) {
        this.alert = alert;
        this.id = id;
        this.scheduledTime = scheduledTime;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushAlert)) return false;

        PushAlert that = (PushAlert) o;

        // Only alert may be null; a null id or scheduledTime makes equals throw
        // NullPointerException.
        if (alert == null) {
            if (that.alert != null) return false;
        } else {
            if (!alert.equals(that.alert)) return false;
        }

        if (!id.equals(that.id)) return false;
        return scheduledTime.equals(that.scheduledTime);
    }

    public int hashCode() {
        // A null alert contributes 0, matching the rule in equals that two null alerts are equal.
        int result = (alert == null ? 0 : alert.hashCode());
        result = 31 * result + id.hashCode();
        result = 31 * result + scheduledTime.hashCode();
        return result;
    }

    public String toString() {
        // Produces text such as Push(alert=Hi, id=7, scheduledTime=1970-01-01T00:00:00Z).
        StringBuilder sb = new StringBuilder();
        sb.append("Push(alert=").append(alert);
        sb.append(", id=").append(id);
        sb.append(", scheduledTime=").append(scheduledTime);
        sb.append(')');
        return sb.toString();
    }
}
