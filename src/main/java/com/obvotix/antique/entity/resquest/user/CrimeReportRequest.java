/*
 * Carries the id of the reported item, the report type string and a free-text description.
 * relationId is a boxed Long, so an unset id is null rather than 0.
 */
package com.obvotix.antique.entity.resquest.user;

/**
 * Reports abuse. type comes from the crimeReportType enum.
 */
public class CrimeReportRequest {

    private Long relationId;
    private String type;
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
