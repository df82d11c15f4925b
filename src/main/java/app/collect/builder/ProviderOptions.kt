package app.collect.builder

/**
 * Options every provider of one build shares.
 */
class ProviderOptions
