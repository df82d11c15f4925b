/*
 * Supplies a Random taken from its storage object on each call.
 */
package app.random;

import java.util.Random;

import threads.ProfileViewEvent;

public final class ThreadLocalRandomSource extends AbstractRandom {
    public final ProfileViewEvent randomStorage = new ProfileViewEvent(9);

    @Override
    public Random getRandom() {
        // The cast throws ClassCastException if the stored object is not a Random.
        Object obj = this.randomStorage.get();
        return (Random) obj;
    }
}
