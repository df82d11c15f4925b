/*
 * Holds the subdepartment screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires a non-null url and title, defaults urlType to URLType.Generic and the two
 * referrer strings to null, then hands them to the constructor. The constructor itself rejects
 * only a null urlType. equals, hashCode and toString cover all five fields in declaration order,
 * so two argument sets are equal only when every field matches.
 */
package app.wiring;

import android.os.Bundle;
import android.os.Parcelable;

import ch.nzz.vamp.subdepartment.URLType;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import util.Utils;

public final class SubdepartmentFragmentArgs implements NavArgs {
    public final String url;
    public final String title;
    public final URLType urlType;
    public final String referrerOrigin;
    public final String referringElement;

    public SubdepartmentFragmentArgs(String url, String title, URLType urlType, String referrerOrigin, String referringElement) {
        Intrinsics.checkNotNullParameter(urlType, "urlType");
        this.url = url;
        this.title = title;
        this.urlType = urlType;
        this.referrerOrigin = referrerOrigin;
        this.referringElement = referringElement;
    }

    public static final SubdepartmentFragmentArgs fromBundle(Bundle bundle) {
        String string;
        URLType urlType;
        String string2;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any value is read, so that a Parcelable or Serializable urlType stored in the
        // bundle is rebuilt with this class's loader.
        bundle.setClassLoader(SubdepartmentFragmentArgs.class.getClassLoader());
        // Checks run url first, then title, so a bundle missing both reports only url. A key that
        // is present but holds null gets a different message from a key that is absent.
        if (bundle.containsKey("url")) {
            String string3 = bundle.getString("url");
            if (string3 != null) {
                if (bundle.containsKey("title")) {
                    String string4 = bundle.getString("title");
                    if (string4 != null) {
                        if (!bundle.containsKey("urlType")) {
                            urlType = URLType.Generic;
                        } else if (Parcelable.class.isAssignableFrom(URLType.class) || Serializable.class.isAssignableFrom(URLType.class)) {
                            urlType = (URLType) bundle.get("urlType");
                            if (urlType == null) {
                                throw new IllegalArgumentException("Argument \"urlType\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new UnsupportedOperationException(URLType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                        }
                        // The optional strings stay null when their key is absent, and a present
                        // key holding null also yields null.
                        if (!bundle.containsKey("referrerOrigin")) {
                            string2 = null;
                        } else {
                            string2 = bundle.getString("referrerOrigin");
                        }
                        if (!bundle.containsKey("referringElement")) {
                            string = null;
                        } else {
                            string = bundle.getString("referringElement");
                        }
                        return new SubdepartmentFragmentArgs(string3, string4, urlType, string2, string);
                    }
                    throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubdepartmentFragmentArgs)) {
            return false;
        }
        final SubdepartmentFragmentArgs args = (SubdepartmentFragmentArgs)other;
        if (!Intrinsics.areEqual(url, args.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, args.title)) {
            return false;
        }
        // urlType is compared by reference rather than with equals.
        if (urlType != args.urlType) {
            return false;
        }
        if (!Intrinsics.areEqual(referrerOrigin, args.referrerOrigin)) {
            return false;
        }
        if (!Intrinsics.areEqual(referringElement, args.referringElement)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the hash with the usual multiply-by-31 pattern: url's hash starts it, Utils.mixHash
     * mixes in title, then urlType, referrerOrigin and referringElement are added, and a null
     * optional field adds 0. With both optional fields null the result is (n2 +
     * urlType.hashCode()) * 31 * 31. url is dereferenced directly; fromBundle never produces a
     * null url.
     */
    @Override
    public final int hashCode() {
        final int n = this.url.hashCode();
        final int n2 = Utils.mixHash(this.title, n * 31, 31);
        final URLType urlType = this.urlType;
        final int r2 = (n2 + urlType.hashCode()) * 31;
        int i = 0;
        int hashCode;
        if (this.referrerOrigin == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.referrerOrigin.hashCode();
        }
        final int n3 = (r2 + hashCode) * 31;
        final String referringElement = this.referringElement;
        if (referringElement != null) {
            i = referringElement.hashCode();
        }
        return n3 + i;
    }

    /**
     * Lists every field by name in declaration order; the last value and the closing parenthesis
     * are added through Utils.appendTail.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SubdepartmentFragmentArgs(url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", urlType=");
        sb.append(this.urlType);
        sb.append(", referrerOrigin=");
        sb.append(this.referrerOrigin);
        sb.append(", referringElement=");
        return Utils.appendTail(sb, this.referringElement, ')');
    }
}
