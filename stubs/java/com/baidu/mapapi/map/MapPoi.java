// Stand-in for the Baidu map SDK (not served here): a map label the user tapped; no map labels exist here, so it holds nothing.
package com.baidu.mapapi.map;

public final class MapPoi {
}
