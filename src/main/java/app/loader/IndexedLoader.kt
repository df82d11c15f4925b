package app.loader

/** A loader over one source, picked by its index. */
class IndexedLoader(val source: LoaderSource, val index: Int) : Loader
