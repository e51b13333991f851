// Stand-in for the Baidu search SDK (not served here): a forward geocoding answer; nothing asks for one, so it holds nothing more.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
