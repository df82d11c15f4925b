package app.loader

/** Loads the data of one source. */
interface Loader
