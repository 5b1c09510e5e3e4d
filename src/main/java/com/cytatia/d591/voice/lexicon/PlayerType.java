/*
 * Which player MusicController currently sends commands to.
 */
package com.cytatia.d591.voice.lexicon;

enum PlayerType  {
    Local,
    /**
     * 考拉
     */
    Kaola,
    /**
     * 酷我
     */
    Kuwo
    
    
}
