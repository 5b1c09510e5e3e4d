/*
 * Holds a single int constant, voice_hint, written in hex.
 */
package com.cytatia.voice;

public final class VoiceMiscIds {

    public static final int voice_hint = 0x7f0d0000;
}
