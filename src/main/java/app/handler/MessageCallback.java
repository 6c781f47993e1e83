/*
 * Callback for a Handler tied to one SyncState: a message whose what is non-zero is declined, and
 * what 0 passes its obj, then the state's target under the state's lock, to Checks.verify.
 */
package app.handler;

import check.Checks;

import android.os.Handler;
import android.os.Message;

import state.SyncState;

public final class MessageCallback implements Handler.Callback {
    public final SyncState owner;

    public MessageCallback(SyncState owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            // Returning false lets the Handler fall through to its own handleMessage.
            return false;
        } else {
            Checks.verify(message.obj);
            SyncState state = this.owner;
            synchronized (state.lock) {
                Checks.verify(state.target);
                // Message 0 always fails with a NullPointerException while holding the lock
                throw new NullPointerException();
            }
        }
    }
}
