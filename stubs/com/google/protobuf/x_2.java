// Stands in for an internal interface of an obfuscated Google SDK that the code names under the
// protobuf package (not public API); the classes that implement it take on no members from it.
package com.google.protobuf;

public interface x_2 {
}
