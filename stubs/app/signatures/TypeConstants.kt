// Stands in for kotlin-reflect's private qualifier constants of its predefined Java signatures
// (predefinedEnhancementInfo.kt: NOT_PLATFORM, NOT_NULLABLE and NULLABLE).
package app.signatures

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

object TypeConstants {
    /** Not null, not definitely not-null (NOT_PLATFORM). */
    @JvmField
    val standardQualifier = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false)

    /** Not null and definitely not-null (NOT_NULLABLE). */
    @JvmField
    val extraQualifier = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, true, false)

    /** Nullable (NULLABLE), used for the values that lookups return. */
    @JvmField
    val returnQualifier = JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false)
}
