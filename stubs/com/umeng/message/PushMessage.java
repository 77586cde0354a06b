// Stand-in for the Umeng push SDK's message type (com.umeng.message), written for this project.
package com.umeng.message;

/** A push message as the service hands it over: a title and a text. */
public class PushMessage {
    public final String title;
    public final String text;

    public PushMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public String toString() {
        return title + ": " + text;
    }
}
