/*
 * Declares an empty final class that has no fields, methods or constructors of its own.
 */
package com.cytatia.d591.resources;

public final class AttrIds {
}
