/*
 * Body for uploading one photo of a relic point: point and category ids, photographer, shoot time,
 * description, string coordinates and one FileInfoBean for the uploaded file. FileInfoListBean is
 * a separate row type with an int size and a desc, and it has no link to the request fields.
 * Moving a row into fileInfo means copying it field by field and turning its size into a string.
 * FileInfoBean has only the implicit no-argument constructor and is filled through setters.
 */
package com.obvotix.antique.entity.resquest.around;

/**
 * Uploads a relic point photo.
 */
public class RelicPhotoRequest {

    private String relicPointId;
    private String photoCategoryId;
    private String photographer;
    /**
     * Free-form string; this class enforces no date format.
     */
    private String shootTime;
    private String description;
    /**
     * Kept as strings and null when unset.
     */
    private String latitude;
    private String longitude;
    /**
     * Holds a single file only and is null until setFileInfo is called.
     */
    private FileInfoBean fileInfo;

    public String getRelicPointId() {
        return relicPointId;
    }

    public void setRelicPointId(String relicPointId) {
        this.relicPointId = relicPointId;
    }

    public String getPhotoCategoryId() {
        return photoCategoryId;
    }

    public void setPhotoCategoryId(String photoCategoryId) {
        this.photoCategoryId = photoCategoryId;
    }

    public String getPhotographer() {
        return photographer;
    }

    public void setPhotographer(String photographer) {
        this.photographer = photographer;
    }

    public String getShootTime() {
        return shootTime;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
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

    public FileInfoBean getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoBean fileInfo) {
        this.fileInfo = fileInfo;
    }

    public static class FileInfoBean {

        private String url;
        private String originalFileName;
        private String fileName;
        /**
         * String size, so a row size of 2048 copied here becomes "2048" through String.valueOf.
         */
        private String size;
        private String md5;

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

    /**
     * A row of the uploaded photos list on the screen. Not sent with the request.
     */
    public static class FileInfoListBean {

        private String url;
        private String originalFileName;
        private String fileName;
        private int size;
        private String md5;
        /**
         * Has no counterpart in FileInfoBean, so copying a row into fileInfo carries no place for
         * this value.
         */
        private String desc;

        /**
         * The only constructor, so every row is built with all six values at once.
         */
        public FileInfoListBean(String url, String originalFileName, String fileName, int size, String md5, String desc) {
            this.url = url;
            this.originalFileName = originalFileName;
            this.fileName = fileName;
            this.size = size;
            this.md5 = md5;
            this.desc = desc;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
