// Stands in for an internal interface of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API) that the code names under the protobuf package: a supplier of a
// measurement flag value.
package com.google.protobuf;

public interface y_2 {
}
