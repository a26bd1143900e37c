/*
 * Serializable, read-only record for one message list entry. The constructor fills eleven strings
 * and two ints, and getters expose them. When the list parser builds it, absent string keys are
 * stored as empty strings and absent int keys as the NO_SUCH_KEY sentinel.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import java.io.Serializable;

public class MessageItemBean implements Serializable {

    private static final long serialVersionUID = 6800654359427915795L;

    private String beldelin_fb_id;

    private String beldelin_fb_message;

    private String beldelin_fb_picture;
    
    private String beldelin_fb_award_picture;

    private String beldelin_fb_name;

    /**
     * Equals GetMsgListParseNetResponseToDomainBean.NO_SUCH_KEY when the response had no actionid,
     * so check for that before using it as a real action id.
     */
    private int beldelin_fb_actionid;

    private String beldelin_fb_objectid;

    private String beldelin_fb_requestid;

    private String beldelin_fb_content;

    private String beldelin_fb_receiverid;
    
    /**
     * When the list parser builds the bean, a spread item only gets here with isshow equal to 1.
     * Other types keep whatever isshow was sent, or the sentinel.
     */
    private String beldelin_fb_type; 
    
    private String beldelin_fb_href; 
    
    private int beldelin_fb_isshow;

    /**
     * Stores each argument as given, in declaration order. award_picture sits between picture and
     * name, and the two ints are at the sixth and last positions, so positional callers must keep
     * that order.
     */
    public MessageItemBean(String beldelin_fb_id, String beldelin_fb_message,
            String beldelin_fb_picture, String beldelin_fb_award_picture, String beldelin_fb_name,
            int beldelin_fb_actionid, String beldelin_fb_objectid,
            String beldelin_fb_requestid, String beldelin_fb_content,
            String beldelin_fb_receiverid, String beldelin_fb_type,
            String beldelin_fb_href, int beldelin_fb_isshow) {
        super();
        this.beldelin_fb_id = beldelin_fb_id;
        this.beldelin_fb_message = beldelin_fb_message;
        this.beldelin_fb_picture = beldelin_fb_picture;
        this.beldelin_fb_award_picture = beldelin_fb_award_picture;
        this.beldelin_fb_name = beldelin_fb_name;
        this.beldelin_fb_actionid = beldelin_fb_actionid;
        this.beldelin_fb_objectid = beldelin_fb_objectid;
        this.beldelin_fb_requestid = beldelin_fb_requestid;
        this.beldelin_fb_content = beldelin_fb_content;
        this.beldelin_fb_receiverid = beldelin_fb_receiverid;
        this.beldelin_fb_type = beldelin_fb_type;
        this.beldelin_fb_href = beldelin_fb_href;
        this.beldelin_fb_isshow = beldelin_fb_isshow;
    }

    public String getBeldelin_fb_id() {
        return beldelin_fb_id;
    }

    public String getBeldelin_fb_message() {
        return beldelin_fb_message;
    }

    public String getBeldelin_fb_picture() {
        return beldelin_fb_picture;
    }
    
    public String getBeldelin_fb_award_picture() {
        return beldelin_fb_award_picture;
    }

    public String getBeldelin_fb_name() {
        return beldelin_fb_name;
    }

    public int getBeldelin_fb_actionid() {
        return beldelin_fb_actionid;
    }

    public String getBeldelin_fb_objectid() {
        return beldelin_fb_objectid;
    }

    public String getBeldelin_fb_requestid() {
        return beldelin_fb_requestid;
    }

    public String getBeldelin_fb_content() {
        return beldelin_fb_content;
    }

    public String getBeldelin_fb_receiverid() {
        return beldelin_fb_receiverid;
    }

    public String getBeldelin_fb_type() {
        return beldelin_fb_type;
    }

    public String getBeldelin_fb_href() {
        return beldelin_fb_href;
    }

    /**
     * Only the value 1 lets a spread item through the list parser; NO_SUCH_KEY marks an absent
     * key.
     */
    public int getBeldelin_fb_isshow() {
        return beldelin_fb_isshow;
    }

    
}
