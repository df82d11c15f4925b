/*
 * Inherits all FileProvider behavior unchanged under its own class name.
 */
package com.prirovan.connector.sdk.util;

import androidx.core.content.FileProvider;

public class C1FileProvider extends FileProvider {

}
