package app.misc

/** Marks a class whose shared instances keep no state of their own between uses. */
interface Resettable
