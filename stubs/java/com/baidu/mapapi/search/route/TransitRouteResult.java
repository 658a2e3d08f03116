// Stand-in for the Baidu map SDK's TransitRouteResult: named by OnGetRoutePlanResultListener only;
// the stand-in search never makes one.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
