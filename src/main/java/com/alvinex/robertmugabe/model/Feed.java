/*
 * Holds one quote as Gson fills it from JSON by field name; with no setters, the fields are set
 * only through Gson.
 */
package com.alvinex.robertmugabe.model;

public class Feed {
    /**
     * Keys the quote's Firebase comments node; it is 0 when the JSON omits it.
     */
    private int id;
    private String photo;
    private String text;
    private String body;
    private String date;

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getText() {
        return text;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }
}
