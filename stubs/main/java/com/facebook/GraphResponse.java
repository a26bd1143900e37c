// Stand-in for the Facebook SDK's Graph API response: the raw JSON answer or the error.
package com.facebook;

public class GraphResponse {

	private final String rawResponse;
	private final FacebookRequestError error;

	GraphResponse(String rawResponse, FacebookRequestError error) {
		this.rawResponse = rawResponse;
		this.error = error;
	}

	public String getRawResponse() {
		return rawResponse;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
