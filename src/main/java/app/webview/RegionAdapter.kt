package app.webview

/**
 * Told about a web view's scrolling; the web view reads the fragment and web view it holds.
 */
interface RegionAdapter
