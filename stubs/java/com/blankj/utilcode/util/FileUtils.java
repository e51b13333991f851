// Stand-in for blankj utilcode (served only as AndroidX): file copy.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies src over dest (replacing it); true once the copy is written. */
    public static boolean copyFile(File srcFile, File destFile) {
        if (srcFile == null || destFile == null || srcFile.equals(destFile) || !srcFile.isFile()) {
            return false;
        }
        if (destFile.exists() && !destFile.delete()) {
            return false;
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
