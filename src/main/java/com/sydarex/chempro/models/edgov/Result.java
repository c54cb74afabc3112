/*
 * Holds a resource id, read from the JSON key resource_id, and a list of Record entries, both
 * exposed through getters.
 */
package com.sydarex.chempro.models.edgov;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

	@SerializedName("resource_id")
	private String resourceId;
	private List<Record> records;
	
	public Result(){}
	
	
	public String getResourceId() {
		return resourceId;
	}

	public List<Record> getRecords() {
		return records;
	}
	
	
}
