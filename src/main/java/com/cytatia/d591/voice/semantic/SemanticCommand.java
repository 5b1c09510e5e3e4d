/*
 * Shared contract of the command classes in this package; each is built by its own static fromJson
 * and then carried out through execute.
 */
package com.cytatia.d591.voice.semantic;

import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

/**
 * One understood voice command. execute carries it out, hands relayed parts to the callback and
 * ends by telling the listener whether it worked and what to say.
 */
public interface SemanticCommand {

    void execute(DispatchCallback callback, DispatchListener listener);

}
