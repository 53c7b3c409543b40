// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.share.model;

/** A game request (invitation) with a title and a message. */
public final class GameRequestContent {
    private final String mTitle;
    private final String mMessage;

    private GameRequestContent(Builder builder) {
        mTitle = builder.mTitle;
        mMessage = builder.mMessage;
    }

    public static final class Builder {
        private String mTitle;
        private String mMessage;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
