package com.zd.tv.utils;

import com.zd.tv.R;
import com.zd.tv.ZDTVApplication;

public class CommonUtil {

    /**
     * Keys of a menu row's Bundle.
     */
    public static class Item {
        public static final String title = "title";
        public static final String img = "img";
    }

    public static class NetInfo {
        /**
         * A video's page on the server; the video id follows it.
         */
        public static final String ShareUrl = ZDTVApplication.getContext().getString(R.string.server_url)
                + "index.php?s=/Mobile/Index/share&id=";
    }
}
