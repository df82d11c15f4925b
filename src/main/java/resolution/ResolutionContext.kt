package resolution

import descriptors.Declaration

/** What members are deserialized in: the declaration that owns them and the services used. */
class ResolutionContext(@JvmField val owner: Declaration, @JvmField val components: Components)
