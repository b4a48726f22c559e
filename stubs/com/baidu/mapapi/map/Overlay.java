// Stand-in for a Baidu map overlay (held by BaiduMap, not drawn).
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null)
            map.removeOverlay(this);
        map = null;
    }
}
