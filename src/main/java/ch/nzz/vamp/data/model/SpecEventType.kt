package ch.nzz.vamp.data.model

import json.JsonName

/**
 * Each constant maps to the JSON name given in its annotation, so the Kotlin names can change
 * without touching the JSON.
 */
enum class SpecEventType {
    @JsonName("selectMunicipalityUserAction") GemeindeSelect,
    @JsonName("changeMunicipalityUserAction") GemeindeChange,
    @JsonName("regioUserAction") RegionSelect,
    @JsonName("companionUserAction") MerklisteSelect,
    @JsonName("searchUserAction") SearchSelect,
    @JsonName("weatherUserAction") WeatherSelect
}
