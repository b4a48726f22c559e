// Stand-in for a Baidu map overlay (held by BaiduMap, not drawn).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
