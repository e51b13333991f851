package com.obvotix.antique.entity.response.common;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Result of an attachment upload from the rich text editor.
 */
public class UploadAttachmentResponse extends CommResponse {

    private UpLoadResponse.DataBean data;

    public UpLoadResponse.DataBean getData() {
        return data;
    }

    public void setData(UpLoadResponse.DataBean data) {
        this.data = data;
    }
}
