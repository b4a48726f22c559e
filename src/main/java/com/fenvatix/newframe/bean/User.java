package com.fenvatix.newframe.bean;

/**
 * A chat peer kept in the local database (id, nickname, portrait URL), so the conversation
 * screens can name a sender the chat cache does not hold.
 */
public class User {
    private String id;
    private String name;
    private String url;

    public User() {
    }

    public User(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
