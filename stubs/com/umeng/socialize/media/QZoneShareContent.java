// Stand-in for the Umeng social SDK's QZone share content (see BaseShareContent).
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
