/*
 * Shows a paged list of message-center items fetched over the network and lets the user act on
 * each row. onCreate builds the views and then asks for the first page. Each list response appends
 * its items to the adapter and stores more_url, which hasMoreUrl uses to decide whether a bottom
 * drag may load another page. Both list requests share netRequestHandleForGetMsgList: its idle()
 * check keeps a second list request from starting, onStop cancels it, and onRestart asks again if
 * no page has arrived. Row buttons either open a link for "spread" items or send a claim request
 * that removes the row when it succeeds.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.MessageItemBean;
import com.beldelin.sns.channel.facebookCenter.widget.ResourceUtil;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.widget.KL_DragToReFreshView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BeldelinFbMessageCenterActivity extends Activity {
    /**
     * Tag for the debug and error logs, taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();
    private TextView messageCenterHintTextView;
    /**
     * Holds only the items of the latest successful page, since each onSuccess overwrites it; the
     * full list lives in the adapter. It stays null until a response sets it, which onRestart uses
     * to tell whether the first page ever arrived.
     */
    private List<MessageItemBean> messageItems;
    private KL_DragToReFreshView messagesListView;
    private ProgressDialog progressDialog;
    private ImageView titleLogoImageView;
    private TextView titleContentTextView;
    private Button backToGameButton;
    
    /**
     * URL of the next page from the last list response; null or empty means there is nothing more
     * to load, and hasMoreUrl then turns the bottom drag off.
     */
    private String moreUrl;
    private MyAdapter mAdapter;
    /**
     * Action id that marks a row as a "send" action; any other id gets the receive styling and
     * text.
     */
    private final int ACTION_SEND = 2;

    /**
     * Handle of the list request in flight, shared by the first-page and next-page requests. It
     * starts as a NetRequestHandleNilObject rather than null, so idle() and cancel() can be called
     * before any request exists.
     */
    private INetRequestHandle netRequestHandleForGetMsgList = new NetRequestHandleNilObject();
    /**
     * Hint text from the first-page response; later pages do not change it.
     */
    private String messageCenterHintString = "";
    
    /**
     * 
     * itemType 为g0或者spread时不显示“邀请好友”按钮
     */
    private boolean hideInviteButton(String itemType) {
    	// The match is exact and case-sensitive, and itemType must not be null: "spread" hides the
    	// button, while "Spread" leaves it visible.
    	return itemType.equals("g0") || itemType.equals("spread");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldelin_fb_message_center);
        //设置等待ProgressDialog
        progressDialog = new ProgressDialog(this);
        // The same dialog is shown for the first-page request and for each claim request, and is
        // dismissed in their onEnd callbacks.
        progressDialog.setMessage(BeldelinSnsLanguageConfigs.getString(StringEnum.LOADING_MSG));

        // Views and the adapter must exist before the request starts, because its callbacks write
        // into the adapter, the hint view and the logo.
        initView();

        initGetData();
    }


    private void initView() {
        messageCenterHintTextView = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_message_center_hint"));

        titleLogoImageView = (ImageView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_title_logo"));

        //初始化标题
        titleContentTextView = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_title_content"));
        // Line breaks in the localized title become spaces, so the title bar shows it on one line.
        titleContentTextView.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.MESSAGE_CENTER_TITLE).replace("\n", " "));

        //返回游戏
        backToGameButton = (Button) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_title_backgame"));
        //初始化back to game按钮
        backToGameButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.BACK_TO_GAME_BUTTON));
        backToGameButton.setTextColor(Color.WHITE);
        backToGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置listview
        messagesListView = (KL_DragToReFreshView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_message_listview"));
        messagesListView.setBackgroundColor(0xffeaeaed);

        mAdapter = new MyAdapter();
        messagesListView.setAdapter(mAdapter);
        messagesListView.setOnBottomDragRefreshListener(new KL_DragToReFreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The drag is ignored when there is no next-page URL or a list request is still
                // running, so the same page is not fetched twice.
                if (!TextUtils.isEmpty(moreUrl) && netRequestHandleForGetMsgList.idle()) {
                    //请求下一页消息
                    final GetMsgListNetRequestBean getMsgListNetRequestBean = new GetMsgListNetRequestBean(moreUrl);
                    netRequestHandleForGetMsgList = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(getMsgListNetRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<GetMsgListNetRespondBean>() {
                        @Override
                        public void onSuccess(GetMsgListNetRespondBean respondDomainBean) {
                            messageItems = respondDomainBean.getData();

                            // appendToList skips a null page, so a response without data leaves
                            // the rows unchanged but still updates moreUrl below.
                            mAdapter.appendToList(messageItems);
                            // An empty or null more_url ends paging once hasMoreUrl runs in onEnd.
                            moreUrl = respondDomainBean.getMore_url();
                        }

                        @Override
                        public void onFailure(BeldelinSNSErrorBean error) {
                            DebugLog.e(TAG, error.getMsg());
                            Toast.makeText(BeldelinFbMessageCenterActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.HTTP_ERROR), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onBegin() {
                            //无进度条显示
                        }

                        @Override
                        public void onEnd() {
                            // onEnd runs after success or failure. On failure moreUrl is
                            // unchanged, so dragging again requests the same page.
                            messagesListView.taskFinished();
                            hasMoreUrl();
                        }
                    });
                }

            }
        });
    }

    private void initGetData() {
        // Skips the call if a list request is already running, for example when onRestart fires
        // before a pending request has ended.
        if(netRequestHandleForGetMsgList.idle()) {
            //请求第一页消息
            final GetMsgListNetRequestBean getMsgListNetRequestBean = new GetMsgListNetRequestBean();
            netRequestHandleForGetMsgList = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(getMsgListNetRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<GetMsgListNetRespondBean>() {
                @Override
                public void onSuccess(GetMsgListNetRespondBean respondDomainBean) {
                    messageItems = respondDomainBean.getData();

                    mAdapter.appendToList(messageItems);
                    moreUrl = respondDomainBean.getMore_url();
                    messageCenterHintString = respondDomainBean.getMessage_center_hint();

                    // The hint text and the title logo are set only from this first page.
                    messageCenterHintTextView.setText(messageCenterHintString);
                    ImageLoader.getInstance().displayImage(respondDomainBean.getLogo_url(), titleLogoImageView);
                }

                @Override
                public void onFailure(BeldelinSNSErrorBean error) {
                    // Unlike the next-page failure, this shows the server's message rather than
                    // the localized HTTP error.
                    Toast.makeText(BeldelinFbMessageCenterActivity.this, error.getMsg(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onEnd() {
                    progressDialog.dismiss();
                    // Runs after success or failure, so paging is enabled only when the first page
                    // supplied a more_url.
                    hasMoreUrl();
                }

                @Override
                public void onBegin() {
                    progressDialog.show();
                }
            });
        }
    }


    /**
     * Called from each list request's onEnd. After a last page whose more_url is empty, the header
     * and footer are hidden and bottom refresh is closed; any non-empty URL shows them and reopens
     * it.
     */
    private void hasMoreUrl() {
        if (TextUtils.isEmpty(moreUrl)) {
            messagesListView.hideHeadAndFootView();
            messagesListView.closeRefresh();
        } else {
            messagesListView.showHeadAndFootView();
            messagesListView.openRefresh();
        }

    }


    /**
     * Passes requestId, itemType, receiverId, actionType and position on to getGamesItem; senderId
     * and objectId are not forwarded.
     */
    private void messageOperation(String senderId, String receiverId, int actionType, String objectId, String requestId, String itemType, int position) {
        getGamesItem(requestId, itemType, receiverId, actionType, position);
    }




    /**
     * 领取消息里面的东西
     */
    private void getGamesItem(String requestId, String itemType, String receiverId, int actionType, final int position) {
        // An empty requestId makes the tap do nothing; requestId must not be null.
        if (!requestId.equals("")){

            // The action id is sent as its decimal string, so 2 becomes "2".
            GetGamePropsNetRequestBean getGamePropsNetRequestBean = new GetGamePropsNetRequestBean(requestId, itemType, receiverId, actionType + "");
            // The row is captured now, so a success removes this same item even if the list has
            // changed since the tap; position is not used after this.
            final MessageItemBean item = (MessageItemBean) mAdapter.getItem(position);
            // This handle is not stored in netRequestHandleForGetMsgList, so it neither blocks
            // list paging nor is cancelled by onStop.
            SimpleNetworkEngineSingleton.getInstance.requestDomainBean(getGamePropsNetRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<GetGamePropsNetRespondBean>() {
                @Override
                public void onSuccess(GetGamePropsNetRespondBean respondDomainBean) {
                    // On success the claimed row disappears and the server's retmsg is shown; on
                    // failure the row stays in the list.
                    mAdapter.removeData(item);
                    Toast.makeText(BeldelinFbMessageCenterActivity.this, respondDomainBean.getRetmsg(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(BeldelinSNSErrorBean error) {
                    DebugLog.e(TAG, error.getMsg());
                    Toast.makeText(BeldelinFbMessageCenterActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.RECEVICE_FAILD), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onBegin() {
                    progressDialog.show();
                }

                @Override
                public void onEnd() {
                    progressDialog.dismiss();
                }
            });
        }
    }


    private class MyAdapter extends BaseAdapter {

        /**
         * Every row shown, in arrival order across pages. Only appendToList and removeData change
         * it, and each calls notifyDataSetChanged so the list redraws.
         */
        List<MessageItemBean> mList = new ArrayList<MessageItemBean>();

        public MyAdapter() {
        }

        public void appendToList(List<MessageItemBean> datas) {
            if (datas != null) {
                mList.addAll(datas);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so after removeData the rows below the removed one get new ids.
            return position;
        }

        public void removeData(MessageItemBean item) {
            // Removes the first element equal to item; if none matches, the list is unchanged but
            // is still redrawn.
            mList.remove(item);
            this.notifyDataSetChanged();
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageItemBean item = mList.get(position);
            // convertView is not reused: each call inflates a fresh row. That is why the
            // ViewHolder lint warning is suppressed, and why no state from another row needs
            // resetting.
            View view = LayoutInflater.from(BeldelinFbMessageCenterActivity.this).inflate(ResourceUtil.getResourceId(getApplication(), "layout", "beldelin_fb_message_item"), null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            ImageLoader.getInstance().displayImage(item.getBeldelin_fb_picture(), holder.friendPictureImageView);
            holder.messageContentTextView.setText(item.getBeldelin_fb_content());
            //类型为g0或spread的消息，不显示“邀请好友”按钮
            if (hideInviteButton(item.getBeldelin_fb_type())) {
            	holder.inviteFriendsButton.setVisibility(View.GONE);
            } else {
            	holder.inviteFriendsButton.setVisibility(View.VISIBLE);
            }
            holder.inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BeldelinFbMessageCenterActivity.this, BeldelinFbFriendRequestAcitvity.class);
                    startActivity(intent);
                    // The message center closes after opening the friend-request screen, so back
                    // does not return here.
                    finish();
                }
            });
            
            // Spread rows keep the button's layout styling and enabled state, because each row is
            // freshly inflated; a tap opens the item's link instead of claiming.
            if (item.getBeldelin_fb_type().equals("spread")){
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = item.getBeldelin_fb_href();
                        if(!TextUtils.isEmpty(url)){
                            Log.e(TAG, "跳转url：" + url);
                            // The activity is started from the application context, which is not
                            // an activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                            Intent intent = new Intent(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbOpterationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", url);
                            GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
                        }else{
                            Log.e(TAG, "跳转失败,url为空！");
                        }

                    }
                });

            }else {
                // An actionid of 2 shows the send selector and the give text; 1 or any other value
                // shows the receive selector and text.
                if (item.getBeldelin_fb_actionid() == ACTION_SEND) {
                    holder.messageButton.setBackgroundResource(ResourceUtil.getResourceId(getApplicationContext(), "drawable", "beldelin_fb_selector_send"));
                    holder.messageButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.GIVE_BUTTON));
                } else {
                    holder.messageButton.setBackgroundResource(ResourceUtil.getResourceId(getApplicationContext(), "drawable", "beldelin_fb_selector_btn"));
                    holder.messageButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.RECEVICE_BUTTON));
                }

                // Only an isshow of 1 enables the button; 0 or any other value disables it, so
                // taps reach messageOperation only from enabled rows.
                if (item.getBeldelin_fb_isshow() == 1) {//可以操作
                    holder.messageButton.setEnabled(true);
                } else {
                    holder.messageButton.setEnabled(false);
                }
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SDK params must be a FacebookCenterSdkParams, otherwise the cast
                        // throws on tap; position is the row index at bind time.
                        messageOperation(((FacebookCenterSdkParams)BeldelinSNS.getInstance.getSdkParams()).getFacebookId(), item.getBeldelin_fb_receiverid(), item.getBeldelin_fb_actionid(), item.getBeldelin_fb_objectid(), item.getBeldelin_fb_requestid(), item.getBeldelin_fb_type(), position);
                    }
                });
            }

            return view;
        }


    }

    /**
     * Looks up the row's four child views by resource name and applies the fixed white text colour
     * and the localized invite label once per row.
     */
    private class ViewHolder {
        public ViewHolder(View root) {
            friendPictureImageView = (ImageView) root.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_picture"));
            messageContentTextView = (TextView) root.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_message_content"));
            messageButton = (Button) root.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_message_btn"));
            messageButton.setTextColor(Color.WHITE);
            inviteFriendsButton = (Button) root.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "inviteFriends_Button"));
            inviteFriendsButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.INVITE_FRIENDS_BUTTON));
            inviteFriendsButton.setTextColor(Color.WHITE);
        }

        ImageView friendPictureImageView;
        TextView messageContentTextView;
        Button messageButton;
        Button inviteFriendsButton;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only the list request is cancelled; a claim request started in getGamesItem keeps
        // running.
        netRequestHandleForGetMsgList.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 离开界面时第一页消息的请求被取消了, 回到界面时重新请求
        if (messageItems == null) {
            initGetData();
        }
    }

}
