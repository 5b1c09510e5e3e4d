/*
 * Declares an empty final class that holds no values and has no behavior.
 */
package com.cytatia.navigation;

public final class ResourceHolder {
}
