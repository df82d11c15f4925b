package app.mutations

/** A change of tag groups: tags to add, to remove and to set, each by group. */
class TagGroupMutation(
    val addTags: Map<String, Set<String>>?,
    val removeTags: Map<String, Set<String>>?,
    val setTags: Map<String, Set<String>>?,
)
