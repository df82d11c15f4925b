package ch.nzz.vamp.data.model

import json.JsonKey

/**
 * A JsonKey gives each constant its lowercase name in JSON.
 */
enum class StickyBarMessageType {
    @JsonKey("stickybarbig")
    StickybarBig,
    @JsonKey("stickybarextendable")
    StickybarExtendable
}
