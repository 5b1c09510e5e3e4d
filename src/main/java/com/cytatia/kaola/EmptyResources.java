/*
 * Declares a final class with no members; it holds nothing and does nothing.
 */
package com.cytatia.kaola;

public final class EmptyResources {
}
