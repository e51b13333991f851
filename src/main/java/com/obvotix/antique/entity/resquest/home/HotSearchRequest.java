/*
 * Two plain strings, the keyword and its type, carried as set; nothing here checks or restricts
 * the value of type.
 */
package com.obvotix.antique.entity.resquest.home;

/**
 * Adds a hot search.
 */
public class HotSearchRequest {

    private String keyword;
    private String type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
