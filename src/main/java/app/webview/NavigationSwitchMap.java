/*
 * Builds two static lookup tables that turn enum ordinals into fixed case numbers, one for
 * NavigationMessageType and one for NavigationType. Each table is sized to its enum's constant
 * count and filled once in the static initializer when the class is first used; the slot of any
 * constant not listed stays 0.
 */
package app.webview;

import ch.nzz.vamp.data.model.NavigationMessageType;
import ch.nzz.vamp.data.model.NavigationType;

/**
 * Ordinal mappings used by switches over the navigation enums.
 */
public abstract class NavigationSwitchMap {
    /**
     * Indexed by NavigationMessageType ordinal, running from Navigate as 1 to CommentsClosed as 13
     * in the order assigned below. The array is public and mutable, so any write to it is seen by
     * every reader.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by NavigationType ordinal: Article 1, Page 2, Gallery 3, External 4.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sizing by values().length keeps every ordinal of the enum in range.
        int[] messageTypes = new int[NavigationMessageType.values().length];
        // Each assignment has its own catch, so if a constant is absent at runtime its slot stays
        // 0 and the remaining slots are still filled.
        try {
            messageTypes[NavigationMessageType.Navigate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.AddBookmark.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.DeleteBookmark.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.ShareArticle.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.CloseLoadingSpinner.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.ArticleLoaded.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.PageLoaded.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.UpdateUri.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.ShowContextMenu.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.PlayMp3.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.AudioStop.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.CommentsOpened.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[NavigationMessageType.CommentsClosed.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = messageTypes;
        int[] navigationTypes = new int[NavigationType.values().length];
        try {
            navigationTypes[NavigationType.Article.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            navigationTypes[NavigationType.Page.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            navigationTypes[NavigationType.Gallery.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            navigationTypes[NavigationType.External.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = navigationTypes;
    }
}
