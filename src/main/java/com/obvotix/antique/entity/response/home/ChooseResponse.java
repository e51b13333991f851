/*
 * Plain holder for one row of the area index: a display name, an index string, an ent id, an area
 * id and a selected flag. All of them are set through constructors or setters without any checks.
 */
package com.obvotix.antique.entity.response.home;

/**
 * One row of the area index, grouped by pinyin initial. Client side only. id is the ent id, areaId
 * the area id.
 */
public class ChooseResponse {

    private String name;
    private String index;
    private String id;
    private String areaId;
    private boolean select;

    /**
     * Sets only name and select; index, id and areaId stay null, so code that groups rows or opens
     * an area must check them first.
     */
    public ChooseResponse(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    /**
     * Stores every argument as given, including null or empty strings. Grouping by index therefore
     * depends on the caller passing a consistent value.
     */
    public ChooseResponse(String name, String index, String id, String areaId, boolean select) {
        this.name = name;
        this.index = index;
        this.id = id;
        this.areaId = areaId;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
