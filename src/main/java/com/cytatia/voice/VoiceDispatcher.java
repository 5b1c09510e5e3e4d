/*
 * Hands each command to its own execute method, together with the shared DispatchCallback and a
 * new DispatchListenerImpl bound to this dispatcher and that command.
 */
package com.cytatia.voice;

import android.os.Handler;

import com.cytatia.d591.voice.semantic.SemanticCommand;

/**
 * 命令分发器，负责把解析好的命令分发给指定的模块
 */
public class VoiceDispatcher {
    final static String TAG = VoiceDispatcher.class.getSimpleName();

    private final DispatchCallback callback;
    /**
     * Read by DispatchListenerImpl, which posts its result messages here.
     */
    final Handler handler;

    public VoiceDispatcher(DispatchCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * 分发语义命令到DispatchCallback
     */
    public void dispatch(SemanticCommand command) {
        command.execute(callback, new DispatchListenerImpl(this, command));
    }

}
