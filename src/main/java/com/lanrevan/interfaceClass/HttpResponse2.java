package com.lanrevan.interfaceClass;

public class HttpResponse2 {
	private final String body;

	public HttpResponse2(int status, String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
