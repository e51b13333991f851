// Stand-in for the Baidu map SDK (not served here): a map pop-up, only named as a field type by the code; nothing makes one.
package com.baidu.mapapi.map;

public class InfoWindow {
}
