package app.ui

/**
 * What a template's JavaScript bridge acts for: the screen that shows the template.
 */
interface BridgeDelegate
