/*
 * Holds the outcome of a service call as a success flag, a title, a detail text and a JSON
 * payload, and writes it out as JSON. The success and fail factories set the flag and a default
 * title. Their overloads start from that base and then replace the title, detail or data.
 */
package com.belsatia.utility.pojo;

import java.io.Writer;

import org.json.JSONObject;

public class ServiceResult {

	private boolean success;
	private String title = "";
	private String detail = "";
	private JSONObject data = new JSONObject();
	
	/**
	 * The constructor is private, so instances come only from the factories.
	 */
	private ServiceResult() {
	}
	
	public static ServiceResult success() {
		ServiceResult sr = new ServiceResult();
		sr.success = true;
		sr.title = "Success";
		return sr;
	}
	
	public static ServiceResult success(String detail) {
		ServiceResult sr = success();
		sr.detail = detail;
		return sr;
	}
	
	public static ServiceResult success(String title, String detail) {
		ServiceResult sr = success();
		sr.title = title;
		sr.detail = detail;
		return sr;
	}
	
	public static ServiceResult success(JSONObject data) {
		ServiceResult sr = success();
		sr.data = data;
		return sr;
	}
	
	public static ServiceResult fail() {
		ServiceResult sr = new ServiceResult();
		sr.success = false;
		sr.title = "Failed";
		return sr;
	}
	
	public static ServiceResult fail(String detail) {
		ServiceResult sr = fail();
		sr.detail = detail;
		return sr;
	}
	
	public static ServiceResult fail(String title, String detail) {
		ServiceResult sr = fail();
		sr.title = title;
		sr.detail = detail;
		return sr;
	}
	
	public boolean getSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public JSONObject getData() {
		return data;
	}
	public void setData(JSONObject data) {
		this.data = data;
	}
	
	public void write(Writer writer) {
		// The JSONObject bean constructor reads the public getters, so the written keys are
		// success, title, detail and data.
		JSONObject resultObj = new JSONObject(this);
		resultObj.write(writer);
	}
	
}
