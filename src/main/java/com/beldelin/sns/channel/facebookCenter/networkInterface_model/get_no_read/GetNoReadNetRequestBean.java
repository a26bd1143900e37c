package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

public class GetNoReadNetRequestBean {

}
