/*
 * Mutable request bean shared by publishing, editing and drafting a find. It holds descriptive
 * text, relic and area ids, a position, an action date and a list of file entries, plus fields
 * that only drafts use. Each file entry is either an uploaded file, described by url, names, size
 * and digest, or a local picture, described by localImage and a file path; the constructor used
 * decides which group is filled. The local file is stored as a path string and rebuilt into a File
 * on each getFile call, so an entry holds only strings and numbers.
 */
package com.obvotix.antique.entity.resquest.home;

import java.io.File;
import java.util.List;

/**
 * Posts or edits a find; also a find draft: relicAddress, area, draftCreateData and findDraftId
 * are for drafts only.
 */
public class FindRequest {

    private String title;
    private String alias;
    private String era;
    private String address;
    private String relicId;
    private String areaId;
    private String description;
    private String latitude;
    private String longitude;
    /**
     * The date is kept as text; its format is whatever the setter receives, and nothing here
     * checks it.
     */
    private String actionDate;
    /**
     * The same list reference passed to the setter is kept and returned. Entries may mix uploaded
     * and local-only files, because each entry's kind depends on which constructor filled it.
     */
    private List<FileInfoListBean> fileInfoList;
    private String relicAddress;
    private String area;
    /**
     * Kept as a string, like actionDate, with no format check.
     */
    private String draftCreateData;
    /**
     * This is a primitive long, so an unset draft id reads as 0 rather than null and can't be told
     * apart from an id of 0.
     */
    private long findDraftId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEra() {
        return era;
    }

    public void setEra(String era) {
        this.era = era;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRelicId() {
        return relicId;
    }

    public void setRelicId(String relicId) {
        this.relicId = relicId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public List<FileInfoListBean> getFileInfoList() {
        return fileInfoList;
    }

    public void setFileInfoList(List<FileInfoListBean> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }

    public String getRelicAddress() {
        return relicAddress;
    }

    public void setRelicAddress(String relicAddress) {
        this.relicAddress = relicAddress;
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

    public long getFindDraftId() {
        return findDraftId;
    }

    public void setFindDraftId(long findDraftId) {
        this.findDraftId = findDraftId;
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
        /**
         * Holding a path string keeps the entry to strings and numbers; getFile turns it back into
         * a File when asked.
         */
        private String file;

        /**
         * Leaves every field unset: url, both names, md5, localImage and file are null, and size
         * is 0.
         */
        public FileInfoListBean() {
        }

        /**
         * Fills only localImage; file stays null, so getFile returns null for such an entry.
         */
        public FileInfoListBean(String localImage) {
            this.localImage = localImage;
        }

        public FileInfoListBean(String localImage, File file) {
            this.localImage = localImage;
            // A null File is kept as a null path instead of calling getPath on it, which would
            // throw a NullPointerException.
            this.file = file == null ? null : file.getPath();
        }

        /**
         * Fills the uploaded-file group and leaves localImage and file null.
         */
        public FileInfoListBean(String url, String originalFileName, String fileName, int size, String md5) {
            this.url = url;
            this.originalFileName = originalFileName;
            this.fileName = fileName;
            this.size = size;
            this.md5 = md5;
        }

        /**
         * Builds a new File from the stored path on every call, so two calls return equal but
         * distinct objects, and a null path gives null. For example, an entry made with new
         * File("/sdcard/a.jpg") stores "/sdcard/a.jpg", and getFile returns a File for that same
         * path.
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
