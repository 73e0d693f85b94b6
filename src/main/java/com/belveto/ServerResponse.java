/*
 * Wraps one server reply: a tag and status code fixed at construction, plus a body set later
 * through setPost and read back as a JSON object or a JSON array, whichever type it actually
 * holds.
 */
package com.belveto;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *服务器返回的数据包装类
 */
public class ServerResponse {
	private String tag;
    /**
     * 服务器返回的状态码
     */
    private int statusCode;

	private Object response;
    /**
     * 构造函数，保存标签和状态码
     * 
     */
    public ServerResponse(String stag,int sc) {
    	tag = stag;
        statusCode = sc;
    }


    /**
     * 获取标签
     * 
     * @return 标签
     */
    public String getTag(){
    	return tag;
    }
    /**
     * 获取服务器返回的状态码
     * 
     * @return 状态码
     */
    public int getStatusCode() {
        return statusCode;
    }
    
    public void setPost(Object response2) {
    	this.response = response2;
	}
    
    public JSONObject getObject(){
    	// Returns null when no body has been set or the body is a JSONArray; getArray below does
    	// the same for arrays.
    	return response instanceof JSONObject ? (JSONObject)response:null;
    }

    public JSONArray getArray(){
    	return response instanceof JSONArray ? (JSONArray)response:null;
    }	
}
