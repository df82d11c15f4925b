package app.loader

/** The registry that loaders are built for. */
interface LoaderRegistry
