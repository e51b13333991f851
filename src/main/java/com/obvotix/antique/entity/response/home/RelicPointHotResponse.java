/*
 * Lists hot relic points, each with id, name, a footprint count and a cover image reached through
 * getCover().getUrl(). Unlike the paged lists, no total is kept, so the list is all a caller
 * receives. Items keep the order they were set in.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Hot relic points.
 */
public class RelicPointHotResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Plain int, 0 when absent; the class does not sort the list by it.
         */
        private int relicPointFootprintCount;
        /**
         * Null when no cover is set, so getCover().getUrl() needs a check.
         */
        private CoverBean cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRelicPointFootprintCount() {
            return relicPointFootprintCount;
        }

        public void setRelicPointFootprintCount(int relicPointFootprintCount) {
            this.relicPointFootprintCount = relicPointFootprintCount;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public static class CoverBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
