package com.velroza.kkmy.merchants.format;

/**
 * Makes a chat message's title fit a one-line notification: no title gives "", line breaks
 * become spaces and surrounding white space is dropped.
 */
public class MessageFormatter {

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
    }
}
