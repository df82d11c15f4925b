// Stands in for an internal interface of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): a source of measurement configuration.
package measurement

interface ConfigSource
