// Stands in for an internal interface of an obfuscated Google SDK that the code names under the
// protobuf package (not public API): something that names itself by a tag, or by none (null).
package com.google.protobuf;

public interface a0_2 {
    String getTag();
}
