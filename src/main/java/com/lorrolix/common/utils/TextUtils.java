/*
 * True only when str is non-null and not blank after trim().
 */
package com.lorrolix.common.utils;

public final class TextUtils {
	
    /**
     * 文本是否有内容
     */
    public static boolean hasText(String str) {
        return str != null && !"".equals(str.trim());
    }
}
