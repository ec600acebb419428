package com.leon.test.model;

/**
 * A cover picture the server offers (api/diary/material).
 */
public class Material {
    private int id;
    private String cover_url;
    private String name;

    public int getId() {
        return id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getName() {
        return name;
    }
}
