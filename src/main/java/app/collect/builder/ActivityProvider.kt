/*
 * A plain holder. isSelectable is computed once at construction, so later changes to what the host
 * accepts do not change it.
 */
package app.collect.builder

import n9.CountryChangeJob

/**
 * The provider for entry [index] of [job], with that entry's id. It is selectable when the job
 * allows it ([enabled]) and the host accepts the id.
 */
class ActivityProvider(
    val position: Int,
    val job: CountryChangeJob,
    val index: Int,
    val options: ProviderOptions,
    val id: Int,
    enabled: Boolean,
    accepts: ConsumeClickListener,
) {
    val isSelectable: Boolean = enabled && accepts(id)
}
