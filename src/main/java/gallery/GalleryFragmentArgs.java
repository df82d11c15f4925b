/*
 * Navigation arguments for the gallery screen: gallery data, a departament string and an article
 * id. fromBundle rebuilds them from a Bundle and rejects any missing or null entry, while equals,
 * hashCode and toString make instances compare and print by all three fields.
 */
package gallery;

import android.os.Bundle;
import android.os.Parcelable;

import ch.nzz.vamp.data.model.GalleryData;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import util.Utils;

public final class GalleryFragmentArgs implements NavArgs {

    public final GalleryData galleryData;

    public final String departament;

    public final String articleId;

    public GalleryFragmentArgs(GalleryData galleryData, String departament, String articleId) {
        this.galleryData = galleryData;
        this.departament = departament;
        this.articleId = articleId;
    }

    /**
     * Checks the keys in a fixed order (galleryData, departament, articleId) and throws on the
     * first one that is absent or null, so a bundle missing both departament and articleId reports
     * only departament.
     */
    public static final GalleryFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The Bundle needs the app's class loader to unmarshal the custom GalleryData parcel;
        // without it, reading that entry can fail with a class-not-found error.
        bundle.setClassLoader(GalleryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("galleryData")) {
            // Guards the cast below: a GalleryData that is neither Parcelable nor Serializable
            // ends in UnsupportedOperationException instead of a read.
            if (Parcelable.class.isAssignableFrom(GalleryData.class) || Serializable.class.isAssignableFrom(GalleryData.class)) {
                GalleryData galleryData = (GalleryData) bundle.get("galleryData");
                if (galleryData == null) {
                    throw new IllegalArgumentException("Argument \"galleryData\" is marked as non-null but was passed a null value.");
                } else if (bundle.containsKey("departament")) {
                    String departament = bundle.getString("departament");
                    if (departament == null) {
                        throw new IllegalArgumentException("Argument \"departament\" is marked as non-null but was passed a null value.");
                    } else if (bundle.containsKey("articleId")) {
                        String articleId = bundle.getString("articleId");
                        if (articleId != null) {
                            return new GalleryFragmentArgs(galleryData, departament, articleId);
                        }
                        throw new IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.");
                    } else {
                        throw new IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"departament\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new UnsupportedOperationException(GalleryData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            throw new IllegalArgumentException("Required argument \"galleryData\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryFragmentArgs)) {
            return false;
        }
        GalleryFragmentArgs galleryFragmentArgs = (GalleryFragmentArgs) obj;
        // Intrinsics.areEqual treats two nulls as equal, so arguments built through the
        // constructor with null fields still compare without throwing.
        if (!Intrinsics.areEqual(this.galleryData, galleryFragmentArgs.galleryData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departament, galleryFragmentArgs.departament)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.articleId, galleryFragmentArgs.articleId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The galleryData hash times 31 and departament go into Utils.mixHash, and articleId's
        // hash is added; any null field throws NullPointerException here, which fromBundle rules
        // out but the constructor does not.
        return this.articleId.hashCode() + Utils.mixHash(this.departament, this.galleryData.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GalleryFragmentArgs(galleryData=");
        builder.append(this.galleryData);
        builder.append(", departament=");
        builder.append(this.departament);
        builder.append(", articleId=");
        // articleId and the closing ')' are passed to Utils.appendTail, whose result is the
        // returned string.
        return Utils.appendTail(builder, this.articleId, ')');
    }
}
