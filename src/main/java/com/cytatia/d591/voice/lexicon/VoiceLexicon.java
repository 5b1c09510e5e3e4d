/*
 * Static entry points for speech vocabulary setup. One uploads the bundled word list once per
 * install state flag, and the other starts an asynchronous contact-name query through iFlytek's
 * ContactManager.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.iflytek.cloud.util.ContactManager;

public class VoiceLexicon {

    /**
     * 上传用户词表
     */
    public static synchronized  void uploadWords(Context context) {

        final SharedPreferences sp  =   PreferenceManager.getDefaultSharedPreferences(context);

        // Upload is skipped once the default preferences hold true for this key; the thread passes
        // the preferences on to its upload listener.
        boolean uploaded = sp.getBoolean("upload_voice_words",false);
        if ( !uploaded) {
           LexiconUploadThread uploadThread = new  LexiconUploadThread(context, sp);
            uploadThread.start();
        }

    }

    public  static synchronized void syncContacts(Context context) {
        ContactQueryListener contactQueryListener = new ContactQueryListener(context);
        ContactManager contactManager = ContactManager.createManager(context, contactQueryListener);
        // Returns at once; names arrive later on ContactQueryListener.
        contactManager.asyncQueryAllContactsName();
    }
}
