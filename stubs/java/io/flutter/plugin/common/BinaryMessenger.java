// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding (not served here).
// There is no Dart side: a message sent on a channel is handed to the handler set on that channel
// of the same messenger, and its reply goes back to the sender.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Hands the message to the handler set on the channel; with no handler the reply is null. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or with null removes) the handler of the channel; a new one replaces the earlier. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
