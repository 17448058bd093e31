/*
 * Plain data holder for a file path, a numeric type and a selection flag.
 */
package com.taltalia.qvfun.me.bean;

public class FileBean {
    public String filePath;
    public int fileType = 0;
    /**
     * 是否已选中
     */
    public boolean selected = false;
}
