/*
 * Holds the years offered for a relic point as a list of DataBean entries, each a year with a
 * selected flag; the beans only store values.
 */
package com.obvotix.antique.entity.response.photo;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * The years that have footprints of a relic point (time machine).
 */
public class RelicPointFootTimeResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int year;
        /**
         * Each entry's flag is independent, so keeping just one year selected is up to whoever
         * calls setSelect.
         */
        private boolean select;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
