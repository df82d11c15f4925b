// Stand-in for emoji2's EmojiCompat insides (androidx.emoji2.text.EmojiCompat): the private lock
// its static methods take, under the shortened name the app's code reads it by.
package androidx.emoji2.text;

public final class l_2 {
    /**
     * A new object here, not the lock that EmojiCompat's own methods hold.
     */
    public static final Object i = new Object();

    private l_2() {
    }
}
