/*
 * An empty final class: it declares no fields or methods.
 */
package com.cytatia.voice;

public final class VoiceAttrIds {
}
