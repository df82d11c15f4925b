/*
 * Names each event kind with its key string. A key need not match its constant's name, as
 * SetFontSize shows.
 */
package ch.nzz.vamp.data.model

enum class EventType(val key: String) {
    SetMunicipality("setMunicipality"),
    AddBookmark("addBookmark"),
    DeleteBookmark("deleteBookmark"),
    ArticleRead("articleRead"),
    CloseSlider("closeSlider"),
    SetFontSize("nzzSetFontSize"),
    DarkModeSwitch("dark-mode-switch")
}
