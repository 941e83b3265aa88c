// Stand-in for RongCloud IM (io.rong), written from this app's callers.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
