/*
 * Represents a message entry with an int type code from the constants below, a username, text, a
 * message-type string and a URL. Instances come only from Builder, because the constructor is
 * private. The type is fixed when the Builder is created. The other values are optional and stay
 * null unless their chained method is called before build.
 */
package com.quatetro.vovo.Model;

public class Message {

    /**
     * Type codes run from 0 to 15 with no gaps, for example received text 0 and sent text 2. mType
     * takes whatever int is passed, with no range check.
     */
    public static final int TYPE_MESSAGE_RECEIVED_TEXT = 0;
    public static final int TYPE_MESSAGE_RECEIVED_IMAGE = 1;
    public static final int TYPE_MESSAGE_SENT_TEXT = 2;
    public static final int TYPE_MESSAGE_SENT_IMAGE = 3;

    public static final int TYPE_MESSAGE_RECEIVED_VIDEO = 4;
    public static final int TYPE_MESSAGE_RECEIVED_AUDIO = 5;
    public static final int TYPE_MESSAGE_SENT_VIDEO = 6;
    public static final int TYPE_MESSAGE_SENT_AUDIO = 7;

    public static final int TYPE_LOG = 8;
    public static final int TYPE_ACTION = 9;
    public static final int TYPE_SENT_Contact = 10;
    public static final int TYPE_RECEIVE_Contact = 11;
    public static final int TYPE_RECEIVE_LOCATION = 12;
    public static final int TYPE_SENT_LOCATION = 13;
    public static final int TYPE_RECEIVE_DOCUMENT = 14;
    public static final int TYPE_SENT_DOCUMENT = 15;

    private int mType;
    private String mUsername;
    private String mMessage;
    /**
     * mMessageType is a free string separate from the int mType, and nothing checks the two
     * against each other.
     */
    private String mMessageType;
    private String mUrl;

    /**
     * Unlike type, message and username, the message type and URL have public setters, so they can
     * change after build.
     */
    public String getmMessageType() {
        return mMessageType;
    }

    public void setmMessageType(String mMessageType) {
        this.mMessageType = mMessageType;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    private Message() {
    }

    public int getType() {
        return mType;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getUsername() {
        return mUsername;
    }

    public static class Builder {
        /**
         * Final with no setter, so a different type needs a new Builder.
         */
        private final int mType;
        private String mUsername;
        private String mMessage;
        private String mMessageType;
        private String mUrl;

        public Builder(int type) {
            mType = type;
        }

        public Builder username(String username) {
            mUsername = username;
            return this;
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        public Builder messageType(String messageType) {
            mMessageType = messageType;
            return this;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * Copies all five values into a new Message on each call, so one Builder can produce
         * several independent messages.
         */
        public Message build() {
            Message message = new Message();
            message.mType = mType;
            message.mUsername = mUsername;
            message.mMessage = mMessage;
            message.mUrl = mUrl;
            message.mMessageType = mMessageType;
            return message;
        }
    }
}
