/*
 * Search keyword entity stored in SEARCH_HISTORY; equality and hash use only name, which matches
 * the table's primary key.
 */
package com.bravedor.reader.db;

import java.util.Date;

/**
 *  搜索记录，按关键字区分
 */
public class SearchHistory {

    private String name;

    private Date date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        // An instance whose name is null is not equal to anything, not even to itself.
        return o instanceof SearchHistory && name != null && name.equals(((SearchHistory) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
