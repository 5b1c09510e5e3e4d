/*
 * Declares no members, so it provides no values to read.
 */
package com.cytatia.ui.aqi;

public final class AttrIds {
}
