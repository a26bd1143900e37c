/*
 * Posts feedback work onto the given activity's UI thread, whatever thread the caller uses.
 */
package com.velrara.sdk;

import android.app.Activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Conversation.SyncListener;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

public class UMengManager {
	public static void SendMessage(final Activity act){
		act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			    }
		 });
	}
	public static void SendMessage(final Activity act,final String content){
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With content, this adds the text as a user reply to the default conversation and
				// then syncs that conversation.
				FeedbackAgent agent=new FeedbackAgent(act);
		        Conversation con=agent.getDefaultConversation();
		        
		        // The reply is added locally before sync, so the sync call sends it.
		        con.addUserReply(content);
		        
		        // Both callbacks are empty, so the replies sent and any developer replies received
		        // are not handled here.
		        con.sync(
		                new SyncListener() {
		                    @Override
		                    public void onSendUserReply(List<Reply> replyList) {
		                    }

		                    @Override
		                    public void onReceiveDevReply(List<DevReply> replyList) {
		                    }
		                }); 
		    }
	 });
	}
}
