package com.obvotix.antique.entity.response.common;

/**
 * A tab's name, id and status. Client side only.
 */
public class TabsResponse {

    private String name;
    private String id;
    private String status;

    /**
     * A tab whose name is also its status, as HomeBottomFragment reads it ("动态" or "资讯").
     */
    public TabsResponse(String name) {
        this.name = name;
        this.status = name;
    }

    public TabsResponse(String name, String id, String status) {
        this.name = name;
        this.id = id;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
