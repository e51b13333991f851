/*
 * Mutable request bean for posting a clue. It ties a title and description to a clue category and
 * a relic point by string ids, and adds a position and the list of files already uploaded for the
 * clue. The nested file bean records each upload's location, names, size and digest, and the outer
 * object holds that list as given. All state is plain get/set with no checks or defaults, so every
 * field stays null until set.
 */
package com.obvotix.antique.entity.resquest.home;

import java.util.List;

/**
 * Posts a clue.
 */
public class ClueRequest {

    private String title;
    private String clueCategoryId;
    private String relicPointId;
    private String description;
    /**
     * Coordinates are kept as text, so the caller picks the number format; no parsing or range
     * check happens here.
     */
    private String latitude;
    private String longitude;
    /**
     * The setter stores the list reference and the getter returns it, so a change made through
     * either shows in this request; it stays null until set.
     */
    private List<FileInfoListBean> fileInfoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClueCategoryId() {
        return clueCategoryId;
    }

    public void setClueCategoryId(String clueCategoryId) {
        this.clueCategoryId = clueCategoryId;
    }

    public String getRelicPointId() {
        return relicPointId;
    }

    public void setRelicPointId(String relicPointId) {
        this.relicPointId = relicPointId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<FileInfoListBean> getFileInfoList() {
        return fileInfoList;
    }

    public void setFileInfoList(List<FileInfoListBean> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }

    /**
     * The only constructor takes all five values, so code that builds an entry must supply them
     * together; setters can change them afterwards.
     */
    public static class FileInfoListBean {

        private String url;
        private String originalFileName;
        private String fileName;
        /**
         * size is an int, so no value above Integer.MAX_VALUE can be stored here.
         */
        private int size;
        private String md5;

        public FileInfoListBean(String url, String originalFileName, String fileName, int size, String md5) {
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

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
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
