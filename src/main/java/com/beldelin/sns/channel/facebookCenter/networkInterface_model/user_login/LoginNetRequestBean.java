package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

public class LoginNetRequestBean {

}
