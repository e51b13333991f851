package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Relic point detail, as read by the old map screen. It is the same endpoint as
 * RelicPointDetailResponse, which extends this class, so data is a
 * RelicPointDetailResponse.DataBean.
 */
public class AroundMapDetailResponse extends CommResponse {

    private RelicPointDetailResponse.DataBean data;

    public RelicPointDetailResponse.DataBean getData() {
        return data;
    }

    public void setData(RelicPointDetailResponse.DataBean data) {
        this.data = data;
    }
}
