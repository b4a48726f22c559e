// Stand-in for the Baidu location SDK's options (location device stand-in; they change nothing).
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }
}
