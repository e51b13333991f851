package com.obvotix.antique.util.map;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Glide's key for an original (untransformed) source: the load id, usually the URL, plus its
 * signature. Glide keeps its own class package-private, so this one builds the same disk-cache key
 * to find a cached file.
 */
public class OriginalKey implements Key {

    private final String id;
    private final Key signature;

    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(id.getBytes(STRING_CHARSET_NAME));
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OriginalKey that = (OriginalKey) o;
        return id.equals(that.id) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + signature.hashCode();
    }
}
