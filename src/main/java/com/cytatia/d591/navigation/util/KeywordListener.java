/*
 * Receives a keyword string that the user picked.
 */
package com.cytatia.d591.navigation.util;

public interface KeywordListener {
    void onKeywordSelected(String keyword);
}
