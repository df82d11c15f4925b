package app.loader

/** What a loader loads from. */
interface LoaderSource
