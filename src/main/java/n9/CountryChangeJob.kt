package n9

/**
 * A job over a number of entries.
 */
class CountryChangeJob(val count: Int)
