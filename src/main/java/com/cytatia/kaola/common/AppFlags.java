/*
 * Holds one public static Boolean, starting false, that any code may read or set.
 */
package com.cytatia.kaola.common;

public class AppFlags {
    public static Boolean flag = false;
}
