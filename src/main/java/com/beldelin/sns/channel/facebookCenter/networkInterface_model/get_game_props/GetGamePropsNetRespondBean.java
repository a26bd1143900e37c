/*
 * Serializable result of the game props call, holding only the message string read from the
 * response's retmsg key.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import java.io.Serializable;

public final class GetGamePropsNetRespondBean implements Serializable {

    private static final long serialVersionUID = 4354180681531743094L;
    
    private String retmsg;

    
    
    public GetGamePropsNetRespondBean(String retmsg) {
        super();
        this.retmsg = retmsg;
    }



    public String getRetmsg() {
        return retmsg;
    }

}
