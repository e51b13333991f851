/*
 * Wraps the result of an upload call in data, next to the common fields inherited from
 * CommResponse. The nested DataBean has two uses. It holds what the server reports about a stored
 * file (url, names, size, md5), and it also holds the state of a photo tile on screen. Which
 * fields are set depends on the constructor used; the rest stay null, 0 or false. The file
 * location crosses the File/String boundary in only two places: the three-argument constructor
 * turns a File into a path, and getFile turns the path back into a File.
 */
package com.obvotix.antique.entity.response.common;

import android.graphics.Bitmap;
import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.io.File;

/**
 * Upload result. data is a single object. DataBean also serves as a photo tile on the screens:
 * type, desc, localImage, bitmap, file and editFind are client side only.
 */
public class UpLoadResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * file is kept as a path, so Gson writes only the path into drafts and extras. bitmap is never
     * serialized.
     */
    public static class DataBean {

        /**
         * Set by parsing or by the url-and-type constructor; null for tiles built from a Bitmap
         * until setUrl is called.
         */
        private String url;
        private String originalFileName;
        private String fileName;
        /**
         * Primitive int, so a missing size reads as 0 and cannot be told apart from an empty file.
         */
        private int size;
        private String md5;
        private String type;
        private String desc;
        private String localImage;
        private transient Bitmap bitmap;
        private boolean editFind;
        /**
         * There is no setter for this field; it is filled only by the three-argument constructor
         * or by parsing a stored path.
         */
        private String file;

        public DataBean() {
        }

        /**
         * Builds a tile that points at a remote url; bitmap, localImage and file stay null.
         */
        public DataBean(String url, String type) {
            this.url = url;
            this.type = type;
        }

        /**
         * Builds a local tile before upload. url stays null until the upload result is copied in.
         */
        public DataBean(Bitmap bitmap, String localImage) {
            this.bitmap = bitmap;
            this.localImage = localImage;
        }

        /**
         * A null File leaves the path null, so getFile returns null rather than failing.
         */
        public DataBean(Bitmap bitmap, String localImage, File file) {
            this(bitmap, localImage);
            this.file = file == null ? null : file.getPath();
        }

        /**
         * Takes server-side file details plus desc and editFind; type, localImage, bitmap and file
         * are left unset.
         */
        public DataBean(String url, String originalFileName, String fileName, int size, String md5, String desc, boolean editFind) {
            this.url = url;
            this.originalFileName = originalFileName;
            this.fileName = fileName;
            this.size = size;
            this.md5 = md5;
            this.desc = desc;
            this.editFind = editFind;
        }

        /**
         * Creates a new File on each call, so comparing two results with == is always false even
         * for the same path.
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLocalImage() {
            return localImage;
        }

        public void setLocalImage(String localImage) {
            this.localImage = localImage;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public boolean isEditFind() {
            return editFind;
        }

        public void setEditFind(boolean editFind) {
            this.editFind = editFind;
        }
    }
}
