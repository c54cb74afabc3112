/*
 * Carries a response's success flag and its Result, exposed only through getters.
 */
package com.sydarex.chempro.models.edgov;

public class BaseEdGovResponse {

	private boolean success;
	private Result result;

	public boolean isSuccess() {
		return success;
	}

	public Result getResult() {
		return result;
	}
	
}
