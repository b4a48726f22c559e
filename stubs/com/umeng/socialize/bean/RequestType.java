// Stand-in for the Umeng social SDK's service kind, passed when a share service is made.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
