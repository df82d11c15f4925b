package app.webview

/**
 * Where the reader stands in a list of articles opened from a page; shared by the web views.
 */
class ListNavigationState
