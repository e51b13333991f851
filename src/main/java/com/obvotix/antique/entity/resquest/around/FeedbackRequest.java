/*
 * Body for sending feedback about the object named by relationId, with a type, free text, a list
 * of typed correction items and a list of uploaded photo records. Both nested classes have only
 * all-argument constructors, so each item or photo is built complete in one call and can still be
 * changed through setters afterwards. The lists stay null until set, and the class neither copies
 * nor checks them.
 */
package com.obvotix.antique.entity.resquest.around;

import java.util.List;

/**
 * Posts feedback. item holds the corrections one by one, photoUrlList the uploaded photos.
 */
public class FeedbackRequest {

    /**
     * A plain string id; nothing in this class says which kind of object it names.
     */
    private String relationId;
    private String type;
    private String description;
    /**
     * The list reference passed to setItem is stored as is, so later changes to that list show up
     * here.
     */
    private List<ItemBean> item;
    private List<PhotoUrlListBean> photoUrlList;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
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

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public List<PhotoUrlListBean> getPhotoUrlList() {
        return photoUrlList;
    }

    public void setPhotoUrlList(List<PhotoUrlListBean> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    /**
     * With no no-argument constructor, new ItemBean() does not compile; type and content have to
     * be passed together.
     */
    public static class ItemBean {

        private String type;
        private String content;

        public ItemBean(String type, String content) {
            this.type = type;
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class PhotoUrlListBean {

        private String url;
        private String originalFileName;
        private String fileName;
        /**
         * Size is a string here, unlike the int size in FootRequest's file records; converting
         * with String.valueOf turns 2048 into "2048".
         */
        private String size;
        private String md5;

        public PhotoUrlListBean(String url, String originalFileName, String fileName, String size, String md5) {
            this.url = url;
            this.originalFileName = originalFileName;
            this.fileName = fileName;
            this.size = size;
            this.md5 = md5;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOriginalFileName() {
            return originalFileName;
        }

        public void setOriginalFileName(String originalFileName) {
            this.originalFileName = originalFileName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
