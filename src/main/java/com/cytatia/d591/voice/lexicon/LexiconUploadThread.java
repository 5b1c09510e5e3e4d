/*
 * Background thread that reads the bundled 591_words asset as UTF-8 text and uploads it as the
 * userword lexicon to the iFlytek cloud recognizer. VoiceLexicon.uploadWords starts it. The upload
 * result goes to a WordsUploadListener, which is given this thread, the context, the preferences
 * and the recognizer.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.cloud.SpeechRecognizer;

import java.io.IOException;
import java.io.InputStream;

class LexiconUploadThread extends Thread {
    private final Context context;
    private final SharedPreferences preferences;
    LexiconUploadThread(Context context, SharedPreferences preferences){
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void run() {

        InputStream ins = null;
        String dataString = "";

        try {
            ins = context.getAssets().open("591_words");

            // The buffer size comes from available(), which is taken as the whole asset length;
            // reads repeat until it is full or the asset ends.
            int size = ins.available();

            byte[] buffer = new byte[size];

            int count = 0;
            int n;
            // For example, a 1200-byte asset read in chunks of 1024 and 176 ends with count 1200.
            // If the stream ends early, count stays smaller and only that many bytes are decoded.
            while (count < size && (n = ins.read(buffer, count, size - count)) != -1) {
                count += n;
            }

            dataString = new String(buffer, 0, count, "utf-8");

            ins.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A read failure ends the thread before any recognizer is created, so nothing is
            // uploaded.
            return;
        }

        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(context, null);
        recognizer.setParameter("engine_type", "cloud");// 设置引擎为在线;
        // 设置文本编码格式
        recognizer.setParameter("text_encoding", "utf-8");


        recognizer.updateLexicon("userword", dataString,
                new WordsUploadListener(this, context, preferences, recognizer));

    }


}
