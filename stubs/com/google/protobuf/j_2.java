// Stands in for protobuf-javalite's private CodedOutputStream.ArrayEncoder (com.google.protobuf),
// under the shortened name and field names (e = limit, f = position) the shared adapter
// (app/dispatch/PayloadAdapter, kind 8) uses.
package com.google.protobuf;

import java.io.IOException;

public final class j_2 {
    private final byte[] buffer;
    public final int e;
    public int f;

    public j_2(byte[] buffer, int length) {
        this.buffer = buffer;
        this.e = length;
        this.f = 0;
    }

    /** Writes the bytes at the current position; more than the space left throws. */
    public void write(byte[] bytes) throws IOException {
        if (bytes.length > e - f) {
            // Throws a plain IOException where protobuf's encoder throws its OutOfSpaceException
            // subclass.
            throw new IOException("Out of space: position " + f + ", limit " + e + ", length " + bytes.length);
        }
        System.arraycopy(bytes, 0, buffer, f, bytes.length);
        f += bytes.length;
    }
}
