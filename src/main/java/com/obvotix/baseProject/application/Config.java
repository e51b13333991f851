/*
 * Builds fixed storage paths under an hbt folder at the external storage root. Each path is
 * computed once, when the class loads.
 */
package com.obvotix.baseProject.application;

import android.os.Environment;

public class Config {

    // 默认文件路径
    public static final String BASE_PATH = Environment
            .getExternalStorageDirectory() + "/hbt";

    // 图片缓存路径
    public static final String IMAGE_CACHE_PATH = BASE_PATH + "/img_cache";

    /**
     * Only this path ends with a slash, so a file name can be appended directly.
     */
    public static final String DOC_PATH = BASE_PATH + "/document/";

    // 图片路径
    public static final String PIC_PATH = BASE_PATH + "/pic";

    // 日志路径
    public static final String LOG_PATH = BASE_PATH + "/log";

}
