package app.pool

/** A key that a pool hands out and takes back. */
interface PoolKey
