/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.obvotix.antique.util.version;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
