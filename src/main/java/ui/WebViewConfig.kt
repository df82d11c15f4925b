package ui

/**
 * What a template's web view is set up with: the object handed to the page as its JavaScript
 * interface.
 */
open class WebViewConfig
