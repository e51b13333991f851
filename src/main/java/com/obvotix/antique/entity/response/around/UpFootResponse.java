package com.obvotix.antique.entity.response.around;

/**
 * A mood chip offered when posting a footprint. Client side only.
 */
public class UpFootResponse {

    private String mood;
    private boolean select;

    public UpFootResponse(String mood) {
        this.mood = mood;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
