package com.obvotix.antique.entity.resquest.user;

/**
 * Blocks a user. type comes from the blackListType enum.
 */
public class BlackListRequest {

    private Long relationId;
    private String type;

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
