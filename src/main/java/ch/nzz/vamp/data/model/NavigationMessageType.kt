package ch.nzz.vamp.data.model

/**
 * Each constant is matched by its SerializedName string, so renaming a constant is safe but changing a
 * key string breaks messages already sent with that key.
 */
enum class NavigationMessageType {
    @com.google.gson.annotations.SerializedName("navigate")
    Navigate,

    @com.google.gson.annotations.SerializedName("articleLoaded")
    ArticleLoaded,

    @com.google.gson.annotations.SerializedName("deleteBookmark")
    DeleteBookmark,

    @com.google.gson.annotations.SerializedName("addBookmark")
    AddBookmark,

    @com.google.gson.annotations.SerializedName("pageLoaded")
    PageLoaded,

    @com.google.gson.annotations.SerializedName("updateUri")
    UpdateUri,

    @com.google.gson.annotations.SerializedName("audioStop")
    AudioStop,

    @com.google.gson.annotations.SerializedName("playMp3")
    PlayMp3,

    @com.google.gson.annotations.SerializedName("showContextMenu")
    ShowContextMenu,

    @com.google.gson.annotations.SerializedName("shareArticle")
    ShareArticle,

    @com.google.gson.annotations.SerializedName("closeLoadingSpinner")
    CloseLoadingSpinner,

    @com.google.gson.annotations.SerializedName("commentsOpened")
    CommentsOpened,

    @com.google.gson.annotations.SerializedName("commentsClosed")
    CommentsClosed
}
