/*
 * Body for posting a footprint at a relic point, with optional coordinates as strings, a time
 * string and a list of file records. The same object serves as a saved draft, where a file record
 * may point at a local picture that has not been uploaded yet. For such a record, FileInfoListBean
 * rebuilds a File object on each getFile call from what it stored, so the record never holds the
 * File passed in.
 */
package com.obvotix.antique.entity.resquest.around;

import java.io.File;
import java.util.List;

/**
 * Posts a footprint; also a footprint draft: relicPointAddress, area, draftCreateData and
 * footDraftId are for drafts only.
 */
public class FootRequest {

    private String relicPointId;
    private String type;
    private String description;
    /**
     * Free-form string; no date parsing or format check happens here.
     */
    private String actionDate;
    /**
     * Coordinates are strings here, unlike the double fields in MapPointNearByRequest, so they
     * stay null rather than 0.0 when unset.
     */
    private String latitude;
    private String longitude;
    private List<FileInfoListBean> fileInfoList;
    private String relicPointAddress;
    private String area;
    private String draftCreateData;
    /**
     * Primitive long that defaults to 0, so a request never given a draft id reads 0, not null.
     */
    private long footDraftId;

    public String getRelicPointId() {
        return relicPointId;
    }

    public void setRelicPointId(String relicPointId) {
        this.relicPointId = relicPointId;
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

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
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

    public String getRelicPointAddress() {
        return relicPointAddress;
    }

    public void setRelicPointAddress(String relicPointAddress) {
        this.relicPointAddress = relicPointAddress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDraftCreateData() {
        return draftCreateData;
    }

    public void setDraftCreateData(String draftCreateData) {
        this.draftCreateData = draftCreateData;
    }

    public long getFootDraftId() {
        return footDraftId;
    }

    public void setFootDraftId(long footDraftId) {
        this.footDraftId = footDraftId;
    }

    /**
     * An uploaded file, or a local picture in a draft that is not uploaded yet (localImage, file).
     * file is kept as a path.
     */
    public static class FileInfoListBean {

        private String url;
        private String originalFileName;
        private String fileName;
        private int size;
        private String md5;
        private String localImage;
        private String file;

        /**
         * Leaves every field at its default: null strings and a size of 0.
         */
        public FileInfoListBean() {
        }

        /**
         * Local-draft form, which leaves url, the names, size and md5 unset. A null file is kept
         * as null instead of throwing; for new File("/a/b.jpg") the stored value is "/a/b.jpg".
         */
        public FileInfoListBean(String localImage, File file) {
            this.localImage = localImage;
            this.file = file == null ? null : file.getPath();
        }

        /**
         * Uploaded form, which leaves localImage and file null, so getFile returns null for these
         * records.
         */
        public FileInfoListBean(String url, String originalFileName, String fileName, int size, String md5) {
            this.url = url;
            this.originalFileName = originalFileName;
            this.fileName = fileName;
            this.size = size;
            this.md5 = md5;
        }

        /**
         * Builds a new File from the stored path on each call, so two calls return equal but
         * distinct objects; there is no setter for file, so only the constructor sets it.
         */
        public File getFile() {
            return file == null ? null : new File(file);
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

        public String getLocalImage() {
            return localImage;
        }

        public void setLocalImage(String localImage) {
            this.localImage = localImage;
        }
    }
}
