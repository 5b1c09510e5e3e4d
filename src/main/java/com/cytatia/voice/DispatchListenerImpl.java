/*
 * Turns the outcome of one dispatched command into handler messages. It always posts msgDispatched
 * with a category for the command in arg1. It then posts msgShowHintText with the hint when there
 * is one to show.
 */
package com.cytatia.voice;

import com.draroren.connectivity.util.Log2;
import com.cytatia.d591.voice.semantic.AppCommand;
import com.cytatia.d591.voice.semantic.MediaCtrlCommand;
import com.cytatia.d591.voice.semantic.RadioCommand;
import com.cytatia.d591.voice.semantic.SemanticCommand;

class DispatchListenerImpl implements DispatchListener {

    private final SemanticCommand         command;
    final         VoiceDispatcher dispatcher;

    DispatchListenerImpl(VoiceDispatcher dispatcher, SemanticCommand command) {
        this.dispatcher = dispatcher;
        this.command = command;
    }

    @Override
    public void onDispatched(boolean result, String hintText) {
        final int msgDispatched = 9;
        final int msgShowHintText = 8;
        final int typeOther = 0;
        final int typeRadio = 1;
        final int typeMedia = 2;
        int type = typeOther;
        // RadioCommand gives typeRadio. An AppCommand also gives typeRadio, but only if its
        // non-null app name contains either literal. MediaCtrlCommand gives typeMedia, and
        // anything else, a null command included, stays typeOther.
        if (command instanceof RadioCommand) {
            type = typeRadio;
        } else if (command instanceof AppCommand) {
            String appName = ((AppCommand) command).getAppName();
            if (appName != null && (appName.contains("考拉") || appName.contains("fm"))) {
                type = typeRadio;
            }
        } else if (command instanceof MediaCtrlCommand) {
            type = typeMedia;
        }
        dispatcher.handler.obtainMessage(msgDispatched, type, 0).sendToTarget();
        Log2.debug(VoiceDispatcher.TAG, "onDispatched is " + result + ", hintText=" + hintText);
        // A hint that is null, empty or contains the quoted phrase sends no second message. The
        // result flag never gates either message; it is only logged.
        if (hintText != null && !hintText.equals("") && !hintText.contains("为您打开")) {
            dispatcher.handler.obtainMessage(msgShowHintText, hintText).sendToTarget();
        }
    }

}
