/*
 * Holds a single shared constant, a Boolean flag that starts as false.
 */
package com.jalnetor.images4all;

public final class AppDefaults {
    public final static Boolean defaultFlag = false;
}
