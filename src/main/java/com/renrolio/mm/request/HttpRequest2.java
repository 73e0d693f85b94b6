/*
 * Holds one request's address, method, parameters, headers and result handler. The address is
 * percent-encoded only when set through setUrl, and getTag returns it.
 */
package com.renrolio.mm.request;

import com.renrolio.mm.net.TaskResultHandler;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次网络请求: 地址、方法(0 GET / 1 POST)、参数和结果处理者, RequestManager 把它交给 Volley
 */
public class HttpRequest2 implements TaskProvider<HttpRequest2> {

    private String url;
    private final int method;
    /**
     * Insertion order is kept for parameters; adding a key again replaces its value.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new HashMap<String, String>();
    private TaskResultHandler handler;

    public HttpRequest2(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHandler(TaskResultHandler handler) {
        this.handler = handler;
    }

    public TaskResultHandler getHandler() {
        return handler;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** 与 Android 的 HttpURLConnection 一样, 地址中的空格、引号、尖括号和非 ASCII 字符按 UTF-8 百分号编码发出 */
    public void setUrl(String url) {
        StringBuilder builder = new StringBuilder();
        // Steps by code point, so a surrogate pair becomes one four-byte UTF-8 sequence. For
        // example "a b" becomes "a%20b" and "é" becomes "%C3%A9", while an existing % is kept.
        for (int i = 0; i < url.length(); ) {
            int c = url.codePointAt(i);
            i += Character.charCount(c);
            if (c > ' ' && c < 128 && "\"'<>".indexOf(c) < 0) {
                builder.append((char) c);
            } else {
                for (byte b : new String(Character.toChars(c)).getBytes(Charset.forName("UTF-8"))) {
                    // Masking with 0xff stops negative bytes sign-extending, so byte -61 prints as
                    // C3.
                    builder.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        this.url = builder.toString();
    }

    /**
     * The tag is the current url, already encoded if setUrl was used.
     */
    public Object getTag() {
        return url;
    }

    public boolean shouldCache() {
        return false;
    }

    @Override
    public int getTaskType() {
        return RequestCodes.STATUS_CODE;
    }
}
