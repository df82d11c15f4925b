package com.prirovan.connector.sdk.util;

import b0.k_2;

/**
 * Empty subclass of k_2; it only gives the class its own name.
 */
public class C1FileProvider extends k_2 {

}
