package app.webview

/**
 * A screen whose clicks the page inside it consumes (the web view fragment).
 */
interface ConsumeClickListener
