/*
 * Declares a public class that has no fields, methods or behaviour.
 */
package com.jalnetor.images4all;

public class EmptyHolder {
}
