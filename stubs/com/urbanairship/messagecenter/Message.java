// Stand-in for Urban Airship's message centre Message (com.urbanairship.messagecenter.Message): one
// inbox entry as Inbox and MessageCenterFragment use it.
package com.urbanairship.messagecenter;

public class Message {
    private final String messageId;
    private final String title;
    private final String body;
    private final boolean read;

    Message(String messageId, String title, String body, boolean read) {
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.read = read;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public boolean isRead() {
        return read;
    }
}
