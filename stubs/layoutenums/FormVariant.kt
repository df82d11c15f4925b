// Stand-in for Airship (com.urbanairship, not served): its layout engine's form variant (the
// forms' reporting data), under the package and name the app's files use.
package layoutenums

enum class FormVariant {
    DEFAULT,
}
