/*
 * Holds one record's institution name, which Gson reads from the JSON key INSTNM.
 */
package com.sydarex.chempro.models.edgov;

import com.google.gson.annotations.SerializedName;

public class Record{
	
	@SerializedName("INSTNM")
	private String institutionName; 
	
	public Record(){}

	public String getInstitutionName() {
		return institutionName;
	}
}
