// Stand-in for Airship (com.urbanairship, not served): the reporting data of a form (i_2) and of
// a nested form (j_2), under the shortened names the app's files use: the form's id, its children's
// data, whether it is enabled and, for a form, its response type and variant.
package com.urbanairship.android.layout.reporting

import layoutenums.FormVariant

class i_2(
    val identifier: String,
    val children: Any?,
    val isEnabled: Boolean,
    val responseType: String?,
    val variant: FormVariant,
)

class j_2(
    val identifier: String,
    val children: Any?,
    val isEnabled: Boolean,
)
