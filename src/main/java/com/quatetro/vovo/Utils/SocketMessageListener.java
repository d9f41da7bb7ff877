/*
 * Socket listener that wraps each event's arguments in a MessageHandlerRunnable and runs it on the
 * service's UI thread.
 */
package com.quatetro.vovo.Utils;

import io.socket.emitter.Emitter;

class SocketMessageListener implements Emitter.Listener {

    final SocketService service;

    SocketMessageListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        service.runOnUiThread(new MessageHandlerRunnable(this, args));
    }
}
