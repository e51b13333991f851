/*
 * Body for posting a comment on a relic point, holding the target id, the text and a visibility
 * flag.
 */
package com.obvotix.antique.entity.resquest.around;

/**
 * Posts a relic point comment.
 */
public class CommentRequest {

    private String relicPointId;
    private String content;
    /**
     * Defaults to true, so a request built without calling setVisible is sent as visible.
     */
    private boolean visible = true;

    public String getRelicPointId() {
        return relicPointId;
    }

    public void setRelicPointId(String relicPointId) {
        this.relicPointId = relicPointId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
