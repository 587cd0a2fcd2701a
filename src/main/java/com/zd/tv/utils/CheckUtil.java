/*
 * Treats null and empty lists alike, so callers need no separate null check.
 */
package com.zd.tv.utils;

import java.util.List;

public class CheckUtil {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
