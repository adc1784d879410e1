package com.dorvodor.ss.mrc.exide.common;

import com.dorvodor.ss.mrc.exide.registration.Configuration;

public class MyUtils {
    /**
     * The online OData service root, ending in "/".
     */
    public static String getDefaultOnlineQryURL() {
        return "https://" + Configuration.server_Text + "/" + Configuration.APP_ID + "/";
    }
}
