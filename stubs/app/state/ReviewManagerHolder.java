// Stand-in for Airship (com.urbanairship, not served): the layout environment's makers of attribute
// editors, one for the contact and one for the channel, each a function giving a new editor.
package app.state;

public final class ReviewManagerHolder {
    public final Object contactEditors;
    public final Object channelEditors;

    public ReviewManagerHolder(Object contactEditors, Object channelEditors) {
        this.contactEditors = contactEditors;
        this.channelEditors = channelEditors;
    }
}
