package app.util

/** Marks a class whose instances stand for fixed values that the code hands around. */
interface ValueMarker
