/*
 * Stand-in for the Flutter engine's basic-channel message handler: receives a decoded message and
 * answers through the reply callback.
 */
package channel;

import callback.ResultCallback;

public interface MessageHandler {
    void handle(Object message, ResultCallback reply);
}
