// Stand-in for TakePhoto 4.x (not served here): compression settings, kept only; nothing is compressed here.
package com.jph.takephoto.compress;

public class CompressConfig {
    /**
     * Unset fields stay 0 and false here; the library starts with nonzero limits and quality
     * compression on.
     */
    private int maxSize;
    private int maxPixel;
    private boolean qualityCompress;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableQualityCompress() {
        return qualityCompress;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.qualityCompress = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
