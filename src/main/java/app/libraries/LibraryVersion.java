/*
 * Holds a library name and a version as one immutable value. The constructor rejects a null for
 * either field with a NullPointerException. equals and hashCode both compare by the two strings,
 * so instances can serve as set members and map keys.
 */
package app.libraries;

/**
 * A class representing a specific (library, version) pair.
 *
 * <p>
 * This class is immutable.
 * </p>
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    /**
     * Mixes both string hashes, so any two instances that are equal under equals always produce
     * the same hash.
     */
    @Override
    public final int hashCode() {
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return aj.a_2.m(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
