/*
 * Holds a ranking of photos by favourites. Each item pairs a count in value with a target photo
 * that has its id, its url and, through relation, the relic point it belongs to. Reading the point
 * name takes getTarget().getRelation().getRelicPoint().getComplexName(), and any step may be null.
 * No total is kept, and the list keeps the order it was set in; nothing here sorts by value.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Photo favourite ranking: target is the photo and value its favourite count.
 */
public class StatisticsFavoriteListResponse extends CommResponse {

    /**
     * Null until set, which is distinct from an empty ranking.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Plain int, 0 when absent.
         */
        private int value;
        /**
         * Null when no photo is attached to the entry.
         */
        private TargetBean target;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        public static class TargetBean {

            private String id;
            private String url;
            /**
             * Null when the photo has no linked point.
             */
            private RelationBean relation;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public RelationBean getRelation() {
                return relation;
            }

            public void setRelation(RelationBean relation) {
                this.relation = relation;
            }

            public static class RelationBean {

                private RelicPointBean relicPoint;

                public RelicPointBean getRelicPoint() {
                    return relicPoint;
                }

                public void setRelicPoint(RelicPointBean relicPoint) {
                    this.relicPoint = relicPoint;
                }

                public static class RelicPointBean {

                    private String id;
                    /**
                     * Only id and complexName are carried here, with no plain name or coordinates.
                     */
                    private String complexName;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getComplexName() {
                        return complexName;
                    }

                    public void setComplexName(String complexName) {
                        this.complexName = complexName;
                    }
                }
            }
        }
    }
}
