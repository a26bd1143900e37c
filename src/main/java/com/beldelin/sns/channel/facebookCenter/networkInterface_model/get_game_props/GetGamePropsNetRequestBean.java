/*
 * Holds the four string parameters of a game props request, each set once by the constructor.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

public class GetGamePropsNetRequestBean {

    /**
     * The empty-string defaults are overwritten by the constructor, so a null argument leaves its
     * field null. The map converter rejects null or empty values for three fields, and only null
     * for receiverid.
     */
    private String requestid = "";//请求id 
    
    private String type = "";//消息类型
    
    private String receiverid = "";//接收者id
    
    private String actionid = "";//动作id

    
    
    
    public GetGamePropsNetRequestBean(String requestid, String type,
			String receiverid, String actionid) {
		this.requestid = requestid;
		this.type = type;
		this.receiverid = receiverid;
		this.actionid = actionid;
	}


	public String getRequestid() {
        return requestid;
    }


    public String getType() {
        return type;
    }


    public String getReceiverid() {
        return receiverid;
    }


    public String getActionid() {
        return actionid;
    }

    
    
}
