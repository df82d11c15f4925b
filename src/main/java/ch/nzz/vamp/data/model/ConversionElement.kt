/*
 * Empty sealed Parcelable base, so each concrete subclass must supply its own parcel methods.
 */
package ch.nzz.vamp.data.model

import android.os.Parcelable

sealed class ConversionElement() : Parcelable {}
