package ch.nzz.vamp.data.model

/**
 * Each constant is matched by its JsonKey string, so renaming a constant is safe but changing a
 * key string breaks messages already sent with that key.
 */
enum class NavigationMessageType {
    @json.JsonKey("navigate")
    Navigate,

    @json.JsonKey("articleLoaded")
    ArticleLoaded,

    @json.JsonKey("deleteBookmark")
    DeleteBookmark,

    @json.JsonKey("addBookmark")
    AddBookmark,

    @json.JsonKey("pageLoaded")
    PageLoaded,

    @json.JsonKey("updateUri")
    UpdateUri,

    @json.JsonKey("audioStop")
    AudioStop,

    @json.JsonKey("playMp3")
    PlayMp3,

    @json.JsonKey("showContextMenu")
    ShowContextMenu,

    @json.JsonKey("shareArticle")
    ShareArticle,

    @json.JsonKey("closeLoadingSpinner")
    CloseLoadingSpinner,

    @json.JsonKey("commentsOpened")
    CommentsOpened,

    @json.JsonKey("commentsClosed")
    CommentsClosed
}
