/*
 * Holds a graph path and a map of string request parameters for a graph request, exposing both
 * through getters and printing them in toString.
 */
package com.beldelin.sns.channel.graph_api;

import java.util.HashMap;
import java.util.Map;

public class BeldelinSNSGraphRequestBean {

	private final Map<String, String> parameters;
	private final String graphPath;
	
	public BeldelinSNSGraphRequestBean(String graphPath,
			Map<String, String> parameters){
		// A null map becomes an empty HashMap, so getParameters never returns null; a supplied map
		// is kept by reference, not copied.
		if (null==parameters){
			this.parameters = new HashMap<String, String>();
		}else{
			this.parameters = parameters;
		}
		this.graphPath = graphPath;
	}
	
	
	public String getGraphPath() {
		return graphPath;
	}
	
	public Map<String, String> getParameters() {
		return parameters;
	}

	@Override
	public String toString() {
		return new StringBuilder("BeldelinSNSGraphRequestBean")
				.append(" [graphPath=")
				.append(graphPath)
				.append(", parameters=")
				.append(parameters)
				.append("]").toString();
	}
}
