/*
 * Mutable holder for one message row: a display name, message text, time string and image URL,
 * each with a getter and setter. Messaged fills one per JSON entry.
 */
package com.privanex;

public class MessageData {
    String firstlast, message, messagetime, image;

    public String getFirstlast() {
        return firstlast;
    }

    public void setFirstlast(String firstlast) {
        this.firstlast = firstlast;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagetime() {
        return messagetime;
    }

    public void setMessagetime(String messagetime) {
        this.messagetime = messagetime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
