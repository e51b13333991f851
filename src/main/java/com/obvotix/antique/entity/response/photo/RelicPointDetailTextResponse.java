/*
 * Holds one page of article summaries for a relic point: a list of DataBean entries and a total
 * count, on top of the fields inherited from CommResponse. Every member is a plain field with a
 * getter and setter, and nothing checks or derives a value, so an unset list or nested bean stays
 * null and total stays 0.
 */
package com.obvotix.antique.entity.response.photo;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Articles about a relic. contentType is "text", "url" or "richText".
 */
public class RelicPointDetailTextResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Stored as given and never compared with data's size here.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String author;
        private String description;
        /**
         * Kept as a raw string, so a kind other than the three listed is held without error; code
         * reading it must branch on the value.
         */
        private String contentType;
        /**
         * A numeric timestamp held as a long; nothing here formats it or fixes its unit.
         */
        private long createDate;
        /**
         * May be null when no category came with the article; only the category name is carried.
         */
        private ArticleCategoryBean articleCategory;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public ArticleCategoryBean getArticleCategory() {
            return articleCategory;
        }

        public void setArticleCategory(ArticleCategoryBean articleCategory) {
            this.articleCategory = articleCategory;
        }

        public static class ArticleCategoryBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
