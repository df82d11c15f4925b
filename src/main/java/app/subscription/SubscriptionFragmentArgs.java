/*
 * Navigation arguments for the subscription screen: a paywall, an optional audio player state and
 * how many screens to pop on back navigation. fromBundle requires the paywall key but not a
 * non-null value. It reads audioPlayerState only when its key exists, otherwise leaving it null,
 * and defaults the pop count to 1. equals and hashCode cover all three fields.
 */
package app.subscription;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import ch.nzz.vamp.audio.model.AudioPlayerState;
import ch.nzz.vamp.data.model.PayWall;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import text.HtmlBuilder;

public final class SubscriptionFragmentArgs implements NavArgs {
    public final AudioPlayerState audioPlayerState;
    public final PayWall paywall;
    public final int screensToPopOnBackNavigation;

    public SubscriptionFragmentArgs(PayWall payWall, AudioPlayerState audioPlayerState, int screensToPopOnBackNavigation) {
        this.paywall = payWall;
        this.audioPlayerState = audioPlayerState;
        this.screensToPopOnBackNavigation = screensToPopOnBackNavigation;
    }

    public static final SubscriptionFragmentArgs fromBundle(Bundle bundle) {
        PayWall payWall;
        AudioPlayerState audioPlayerState;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set first so the Bundle can load the PayWall and AudioPlayerState classes when it
        // unparcels them.
        bundle.setClassLoader(SubscriptionFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("paywall")) {
            throw new IllegalArgumentException("Required argument \"paywall\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(PayWall.class) && !Serializable.class.isAssignableFrom(PayWall.class)) {
            throw new UnsupportedOperationException(PayWall.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // No null check follows, so a paywall key stored with null gives args whose paywall is
        // null.
        payWall = (PayWall) bundle.get("paywall");
        if (bundle.containsKey("audioPlayerState")) {
            // The type check runs only when the key is present; a Bundle without audioPlayerState
            // skips it entirely.
            if (!Parcelable.class.isAssignableFrom(AudioPlayerState.class) && !Serializable.class.isAssignableFrom(AudioPlayerState.class)) {
                throw new UnsupportedOperationException(AudioPlayerState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            audioPlayerState = (AudioPlayerState) bundle.get("audioPlayerState");
        } else {
            audioPlayerState = null;
        }
        // Example: a Bundle holding a paywall and screensToPopOnBackNavigation 2 gives a null
        // audio state and a pop count of 2; without that key the count is 1.
        return new SubscriptionFragmentArgs(payWall, audioPlayerState, bundle.containsKey("screensToPopOnBackNavigation") ? bundle.getInt("screensToPopOnBackNavigation") : 1);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionFragmentArgs)) {
            return false;
        }
        SubscriptionFragmentArgs subscriptionFragmentArgs = (SubscriptionFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.paywall, subscriptionFragmentArgs.paywall)) {
            return false;
        }
        return Intrinsics.areEqual(this.audioPlayerState, subscriptionFragmentArgs.audioPlayerState) && this.screensToPopOnBackNavigation == subscriptionFragmentArgs.screensToPopOnBackNavigation;
    }

    public int hashCode() {
        PayWall payWall = this.paywall;
        int hashCode = (payWall == null ? 0 : payWall.hashCode()) * 31;
        AudioPlayerState audioPlayerState = this.audioPlayerState;
        // Worked example: paywall hash 5, audio state hash 7 and pop count 2 give (5 * 31 + 7) *
        // 31 + 2 = 5024; null fields count as 0.
        return Integer.hashCode(this.screensToPopOnBackNavigation) + ((hashCode + (audioPlayerState != null ? audioPlayerState.hashCode() : 0)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SubscriptionFragmentArgs(paywall=");
        builder.append(this.paywall);
        builder.append(", audioPlayerState=");
        builder.append(this.audioPlayerState);
        builder.append(", screensToPopOnBackNavigation=");
        return HtmlBuilder.appendAndBuild(builder, this.screensToPopOnBackNavigation, ')');
    }
}
