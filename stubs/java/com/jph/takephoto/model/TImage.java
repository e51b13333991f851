// Stand-in for TakePhoto 4.x (not served here): one picked image; nothing is compressed, so the compress path is the file itself.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return originalPath;
    }
}
