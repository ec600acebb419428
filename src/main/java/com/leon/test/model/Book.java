/*
 * Maps one row of the xUtils table "book": id is the key column, and name and cover_url are stored
 * columns.
 */
package com.leon.test.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A diary book the user created: its name and chosen cover.
 */
@Table(name = "book")
public class Book {

    /**
     * DBUtils.saveBook has xUtils write the new row id back into this field, so a book reads 0
     * until it is saved.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "name")
    private String name;

    @Column(name = "cover_url")
    private String cover_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
