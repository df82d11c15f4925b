/*
 * Builds a space-separated list of library/version pairs. The set given at construction is joined
 * once into versionString. describe then appends whatever versions the holder's shared set
 * contains at call time.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final MultiTypeDelegate holder;
    public final String versionString;

    public LibraryVersionSet(Set<LibraryVersion> components, MultiTypeDelegate holder) {
        versionString = join(components);
        this.holder = holder;
    }

    /**
     * Writes each entry as name/version with a single space between entries, in the set's
     * iteration order; for example {(a,1),(b,2)} can give "a/1 b/2", and an empty set adds no
     * entries.
     */
    public static String join(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iter = libraryVersions.iterator();
        while (iter.hasNext()) {
            LibraryVersion library = iter.next();
            sb.append(library.libraryName).append('/').append(library.version);
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        // the holder keeps its registered versions in a shared set, read under its lock
        Set<LibraryVersion> registered;
        synchronized ((Set) holder.delegate) {
            registered = Collections.unmodifiableSet((Set<LibraryVersion>) holder.delegate);
        }
        // With nothing registered, the fixed string is returned alone, so no trailing space is
        // added.
        if (registered.isEmpty()) {
            return versionString;
        }
        Set<LibraryVersion> current;
        synchronized ((Set) holder.delegate) {
            current = Collections.unmodifiableSet((Set<LibraryVersion>) holder.delegate);
        }
        return versionString + ' ' + join(current);
    }
}
