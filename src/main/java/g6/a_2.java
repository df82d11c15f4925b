/*
 * Callers read with b first and write with e only on a miss; both use a Glide Key as the entry's
 * identity.
 */
package g6;

import app.engine.callback.l_2;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * A disk cache of files under keys: b reads the file of a key (null on a miss), e writes one
 * through the writer unless the key already has an entry.
 */
public interface a_2 {
    File b(Key key);

    void e(Key key, l_2 writer);
}
