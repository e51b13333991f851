package com.obvotix.antique.entity.response.home;

import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Footprint detail. data has the same shape as a footprint list item.
 */
public class HomeFootDetailResponse extends CommResponse {

    private FootPrintResponse.DataBean data;

    public FootPrintResponse.DataBean getData() {
        return data;
    }

    public void setData(FootPrintResponse.DataBean data) {
        this.data = data;
    }
}
