// Stand-in for the analytics SDK (not served by any registry here): nothing is collected, so the
// page mode is ignored.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
