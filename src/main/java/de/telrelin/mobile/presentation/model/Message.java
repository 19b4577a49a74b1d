/*
 * Value object holding three int ids for a message, its colour and its image, with field-based
 * equals, hashCode and toString; the fields are public and can be changed.
 */
package de.telrelin.mobile.presentation.model;

public final class Message {
    public int messageId;
    public int colorId;
    public int imageId;

    public Message(int messageId, int colorId, int imageId) {

        this.messageId = messageId;
        this.colorId = colorId;
        this.imageId = imageId;
    }


    public final int getColorId() {
        return this.colorId;
    }

    public final int getImageId() {
        return this.imageId;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Message) {
                Message message = (Message) other;
                if (this.messageId == message.messageId && this.colorId == message.colorId && this.imageId == message.imageId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: ids 1, 2 and 3 give (1*31+2)*31+3 = 1026. Changing a
        // field after the object has been put in a hash set changes its hash.
        return (this.messageId * 31 + this.colorId) * 31 + this.imageId;
    }

    @Override
    public String toString() {
        return "Message(messageId=" + this.messageId + ", colorId=" + this.colorId + ", imageId=" + this.imageId + ")";
    }
}
