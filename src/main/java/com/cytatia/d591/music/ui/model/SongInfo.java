/*
 * Plain holder for a song's id, title, artist and duration, with public fields.
 */
package com.cytatia.d591.music.ui.model;

/**
 * SongInfo<br>
 */
public class SongInfo {
    public long songId;
    public String title;
    public String artist;
    public long duration;
}
