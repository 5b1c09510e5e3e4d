/*
 * Maps a content's type string to the screen that shows it and starts that screen with the content
 * as an extra. The content, history and search listeners all open details through it.
 */
package com.cytatia.d591.kaola.ui;

import android.content.Context;
import android.content.Intent;

import com.draroren.kaola.http.bean.Content;

/**
 * Opens the detail screen of a content under "ui.content": type "0" the album detail, "3" the
 * radio detail; any other type opens nothing.
 */
final class DetailLauncher {

    static void open(Context context, Content content) {
        Class<?> screen = null;
        // Comparing from the literal means a null type matches neither branch instead of throwing.
        if ("0".equals(content.getType())) {
            screen = AlbumDetailActivity.class;
        } else if ("3".equals(content.getType())) {
            screen = RadioDetailActivity.class;
        }
        if (screen != null) {
            Intent intent = new Intent(context, screen);
            intent.putExtra("ui.content", content);
            context.startActivity(intent);
        }
    }
}
