// Stand-in for xUtils 2's RequestParams: query-string and body parameters (text or file).
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final String charset;
    private final List<String[]> queryParams = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<Object[]> fileParams = new ArrayList<Object[]>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** A file part: the body is then sent as multipart/form-data. */
    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    public String getCharset() {
        return charset;
    }

    /** Pairs {name, value} in the order added. */
    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    /** Pairs {name, value} in the order added. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    /** Pairs {name, File} in the order added. */
    public List<Object[]> getFileParams() {
        return fileParams;
    }
}
