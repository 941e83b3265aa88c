// Stand-in for RongCloud IM (io.rong), written from this app's callers.
package io.rong.imlib.model;

public class Message {
    private String targetId;
    private MessageContent content;

    /**
     * The type argument is dropped, while the SDK's Message keeps it as its conversation type.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
