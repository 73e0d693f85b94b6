/*
 * Holds one image entry: its path, a file name derived from it, a name and a count. Only setPath
 * changes fileName.
 */
package com.renrolio.mm.photo;

public class ImageItem {
    private String path;
    private String name;
    private String fileName;
    private int count;

    /**
     * 获取图片路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置图片路径
     */
    public void setPath(String path) {
        this.path = path;
        int index = this.path.lastIndexOf("/");
        // fileName keeps the leading slash, so "/a/b.jpg" gives "/b.jpg". The path must be
        // non-null and contain a slash, because index -1 makes substring throw.
        fileName = this.path.substring(index);
    }

    /**
     * 获取文件夹名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置文件夹名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取文件名称
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 获取文件夹下图片个数
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
