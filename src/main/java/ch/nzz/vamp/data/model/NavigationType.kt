package ch.nzz.vamp.data.model

/**
 * JSON values are matched by their JsonKey strings, while parcels store the constant names.
 */
enum class NavigationType {
    @json.JsonKey("article")
    Article,
    @json.JsonKey("page")
    Page,
    @json.JsonKey("gallery")
    Gallery,
    @json.JsonKey("external")
    External
}
