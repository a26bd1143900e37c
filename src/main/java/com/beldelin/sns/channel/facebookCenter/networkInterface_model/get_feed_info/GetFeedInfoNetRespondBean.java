/*
 * Immutable holder for the five strings parsed from a feed info response: name, picture, caption,
 * description and link. The constructor sets them once and the getters only read them. The class
 * is Serializable, so an instance can be passed on or stored as a whole.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import java.io.Serializable;

public final class GetFeedInfoNetRespondBean implements Serializable {

    /**
     * Fixed serial version so serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = -6734036350546342446L;

    private String beldelin_fb_feed_name;
    
    private String beldelin_fb_feed_picture;
    
    private String beldelin_fb_feed_caption;
    
    private String beldelin_fb_feed_description;
    
    private String beldelin_fb_feed_link;
    
    
    
    /**
     * Stores each argument as given; the response parser in this package passes an empty string
     * for any key that is absent from the response.
     */
    public GetFeedInfoNetRespondBean(String beldelin_fb_feed_name,
            String beldelin_fb_feed_picture, String beldelin_fb_feed_caption,
            String beldelin_fb_feed_description, String beldelin_fb_feed_link) {
        super();
        this.beldelin_fb_feed_name = beldelin_fb_feed_name;
        this.beldelin_fb_feed_picture = beldelin_fb_feed_picture;
        this.beldelin_fb_feed_caption = beldelin_fb_feed_caption;
        this.beldelin_fb_feed_description = beldelin_fb_feed_description;
        this.beldelin_fb_feed_link = beldelin_fb_feed_link;
    }

    public String getBeldelin_fb_feed_name() {
        return beldelin_fb_feed_name;
    }

    public String getBeldelin_fb_feed_picture() {
        return beldelin_fb_feed_picture;
    }

    public String getBeldelin_fb_feed_caption() {
        return beldelin_fb_feed_caption;
    }

    public String getBeldelin_fb_feed_description() {
        return beldelin_fb_feed_description;
    }

    public String getBeldelin_fb_feed_link() {
        return beldelin_fb_feed_link;
    }

    

}
