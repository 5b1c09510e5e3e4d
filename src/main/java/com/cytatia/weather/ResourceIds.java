/*
 * An empty final class: it declares no fields or methods, so referencing it supplies no values.
 */
package com.cytatia.weather;

public final class ResourceIds {
}
