package app.collect.builder

/**
 * The continuation that puts a fetched config into its cache holder: the cache-holder role of
 * [ResultBuilder].
 */
typealias CacheWriteContinuation = ResultBuilder
