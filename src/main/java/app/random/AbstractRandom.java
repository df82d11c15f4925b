/*
 * Random source that fetches a Random from the subclass on every call and forwards to it.
 */
package app.random;

import java.util.Random;

public abstract class AbstractRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextInt(int i) {
        return getRandom().nextInt(i);
    }
}
