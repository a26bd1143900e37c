/*
 * Shows the user's app friends in a drag-to-refresh list and lets them send each friend a present
 * through a Facebook request dialog. `onCreate` builds the views and then starts the first load,
 * whose response fills the shared dialog title, message, object id and paging URL. Bottom drags
 * fetch further pages from `moreUrl` and append them. A present tap opens the dialog, and a
 * returned request id is logged to the server by `setPropsLog`, which then marks the friend's item
 * and disables the button. One request handle is shared by the first load and paging, so that only
 * one friend-list request runs at a time.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.AppFriendsItemBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.GetAppFriendsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.GetAppFriendsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog.SetPropsLogNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog.SetPropsLogNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.tools.FbRequestBean;
import com.beldelin.sns.channel.facebookCenter.tools.FbSdkUtils;
import com.beldelin.sns.channel.facebookCenter.widget.KL_BottomLayout;
import com.beldelin.sns.channel.facebookCenter.widget.ResourceUtil;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.widget.KL_DragToReFreshView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BeldelinFbFriendCircleActivity extends Activity {

    private final String TAG = this.getClass().getSimpleName();

    private KL_DragToReFreshView listView;
    private MyAdapter mAdapter;

    /**
     * Starts as a nil handle so that the first `idle()` check in `initData` works without a null
     * test. Each load replaces it with the handle the engine returns, and both `initData` and the
     * bottom refresh check `idle()` on it before starting another request.
     */
    private INetRequestHandle netRequestHandleForGetAppFriends = new NetRequestHandleNilObject();
    /**
     * Paging URL for the next page of friends. The first load sets it and each page response
     * overwrites it. An empty or null value means no page remains, and `hasMoreUrl` then hides the
     * refresh views.
     */
    private String moreUrl = "";
    /**
     * Set from the first response. `sendRequestDialog` only shows an error toast while it is
     * empty. The request builder and `setPropsLog` both carry it.
     */
    private String presentObjectId = "";
    /**
     * Set together with `requestDialogMessage` by the first response and read at click time by
     * each row. They stay empty until that response arrives.
     */
    private String requestDialogTitle = "";
    private String requestDialogMessage = "";

    /*
     * title
     */
    private ProgressDialog progressDialog;
    private ImageView titleLogoImageView;
    private TextView titleHintTextView;
    private TextView titleContentTextView;
    private Button backToGameButton;

    /*
     * bottom
     */
    private KL_BottomLayout kL_BottomLayout;

    /**
     * Opens the request dialog only when an object id is known. The listener chains a successful
     * send into `setPropsLog`. An error shows the SDK message, if any, and then the generic error
     * message. A cancel does nothing, so the button stays enabled.
     */
    private void sendRequestDialog(final String fbId,final FbRequestBean requestBean, final FbRequestBean.SETPROPSLOG_ACTION action, final Button actionButton) {
        if (TextUtils.isEmpty(presentObjectId)) {
            Toast.makeText(this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
        } else {

            Beldelin.FbInviteListener fbInviteListener = new Beldelin.FbInviteListener() {
                @Override
                public void onSuccess(Bundle values) {
                    // The request id is read from the result bundle under this exact key. A
                    // missing or empty id is treated as a failure, so no log is sent and the row
                    // stays unchanged.
                    String requestId = values.getString("requst_id");
                    if (TextUtils.isEmpty(requestId)) {
                        Toast.makeText(BeldelinFbFriendCircleActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
                    } else {
                        setPropsLog(requestId,fbId, action, actionButton);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Toast.makeText(BeldelinFbFriendCircleActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(BeldelinFbFriendCircleActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {

                }
            };
            // Returns at once; the listener runs later when the dialog closes.
            FbSdkUtils.sendRequestDialog(BeldelinFbFriendCircleActivity.this, requestBean, fbInviteListener);
        }
    }

    /**
     * Builds a log request with the current user's Facebook id from the SDK params, plus the
     * receiver, action id, object id and request id. On success it updates both the data model and
     * the tapped button.
     */
    private void setPropsLog(final String requestId,final String receiverId, final FbRequestBean.SETPROPSLOG_ACTION setpropslog_action, final Button actionButton) {
        SetPropsLogNetRequestBean setPropsLogNetRequestBean = new SetPropsLogNetRequestBean(((FacebookCenterSdkParams) (BeldelinSNS.getInstance.getSdkParams())).getFacebookId(), receiverId, setpropslog_action.getActionId(), presentObjectId, requestId);
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(setPropsLogNetRequestBean, new IRespondBeanAsyncResponseListener<SetPropsLogNetRespondBean>() {
            @Override
            public void onSuccess(SetPropsLogNetRespondBean respondDomainBean) {
                // The model must be updated as well as the button. `getView` sets the enabled
                // state from the item's flags, so without this a recycled or rebound row would
                // turn the button back on.
                mAdapter.modifyList(receiverId, setpropslog_action);
                actionButton.setFocusable(false);
                actionButton.setEnabled(false);
                // Both actions grey the button with the disable drawable and set white text. They
                // differ only in the toast and the label. The rows here only start `SEND`.
                switch (setpropslog_action) {
                    case SEND:
                        Toast.makeText(BeldelinFbFriendCircleActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.fB_REQUEST_SUCCESS_MSG), Toast.LENGTH_SHORT).show();
                        actionButton.setBackgroundResource(ResourceUtil.getResourceId(getApplication(),"drawable",  "beldelin_fb_btn_disable"));
                        actionButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.GIVE_GIFT_BUTTON));
                        actionButton.setTextColor(Color.WHITE);
                        break;
                    case ASKFOR:
                        Toast.makeText(BeldelinFbFriendCircleActivity.this, "Success", Toast.LENGTH_SHORT).show();
                        actionButton.setBackgroundResource(ResourceUtil.getResourceId(getApplication(),"drawable",  "beldelin_fb_btn_disable"));
                        actionButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.ASK_GIFT_BUTTON));
                        actionButton.setTextColor(Color.WHITE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(BeldelinSNSErrorBean error) {
                // Failure leaves both the model and the button unchanged, so the user can tap
                // again.
                DebugLog.e(TAG, error.getMsg());
                Toast.makeText(BeldelinFbFriendCircleActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
            }
        });
    }



    //-------------------------------------------override------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view below are looked up by resource name through `ResourceUtil`,
        // so those names must exist in the packaged resources.
        setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "beldelin_fb_friend_circle"));
        // `initView` must run first. The first load's callbacks use `progressDialog`, `mAdapter`,
        // `kL_BottomLayout` and the title views that it creates.
        initView();
        initData();
    }

    private void initView() {

        //title
        progressDialog = new ProgressDialog(BeldelinFbFriendCircleActivity.this);
        progressDialog.setMessage(BeldelinSnsLanguageConfigs.getString(StringEnum.LOADING_MSG));
        titleLogoImageView = (ImageView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_title_logo"));
        titleHintTextView = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_title_hint"));
        titleContentTextView = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_title_content"));
        // Line breaks in the configured title are replaced with spaces, so it shows as one line of
        // text.
        titleContentTextView.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.FRIEND_CIRCLE_TITLE).replace("\n"," "));
        backToGameButton = (Button) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_title_backgame"));
        backToGameButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.BACK_TO_GAME_BUTTON));
        backToGameButton.setTextColor(Color.WHITE);
        backToGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeldelinFbFriendCircleActivity.this.finish();
            }
        });

        //bottom
        kL_BottomLayout = (KL_BottomLayout) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_footer"));
        kL_BottomLayout.setIamgeViewbg(ResourceUtil.getResourceId(getApplicationContext(), "drawable", "beldelin_fb_sendmessage"));
        kL_BottomLayout.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.INVITE_FRIENDS_BUTTON));
        kL_BottomLayout.setTextColor(Color.WHITE);
        kL_BottomLayout.setOnImageViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the friend request screen and finishes this one, so going back from there
                // does not return to this list.
                Intent intent = new Intent(BeldelinFbFriendCircleActivity.this, BeldelinFbFriendRequestAcitvity.class);
                BeldelinFbFriendCircleActivity.this.startActivity(intent);
                BeldelinFbFriendCircleActivity.this.finish();
            }
        });

        // Listview
        listView = (KL_DragToReFreshView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_listview"));
        mAdapter = new MyAdapter();
        listView.setAdapter(mAdapter);
        listView.setBackgroundColor(0xffe9eaed);
        listView.setOnBottomDragRefreshListener(new KL_DragToReFreshView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A new page is requested only while a paging URL exists and no friend-list
                // request is in flight. Otherwise the drag starts nothing.
                if (!TextUtils.isEmpty(moreUrl) && netRequestHandleForGetAppFriends.idle()) {
                    GetAppFriendsNetRequestBean getAppFriendsNetRequestBean = new GetAppFriendsNetRequestBean(moreUrl);
                    netRequestHandleForGetAppFriends = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(getAppFriendsNetRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<GetAppFriendsNetRespondBean>() {

                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onSuccess(GetAppFriendsNetRespondBean respondDomainBean) {
                            // The URL is replaced before the rows are appended. A response without
                            // a further URL leaves it empty, and `onEnd` then closes the refresh.
                            moreUrl = respondDomainBean.getMore_url();
                            mAdapter.appendToList(respondDomainBean.getData());
                        }

                        @Override
                        public void onFailure(BeldelinSNSErrorBean error) {
                            Toast.makeText(BeldelinFbFriendCircleActivity.this, error.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onEnd() {
                            // Clears the list's loading state for this drag, then hides the
                            // refresh views if this was the last page.
                            listView.taskFinished();
                            hasMoreUrl();
                        }
                    });
                }

            }
        });
    }

    private void initData() {
        if (netRequestHandleForGetAppFriends.idle()) {
            GetAppFriendsNetRequestBean getAppFriendsNetRequestBean = new GetAppFriendsNetRequestBean();
            netRequestHandleForGetAppFriends = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(getAppFriendsNetRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<GetAppFriendsNetRespondBean>() {

                @Override
                public void onBegin() {
                    progressDialog.show();
                }

                @Override
                public void onSuccess(GetAppFriendsNetRespondBean respondDomainBean) {
                    // The first response supplies the values every row click depends on (object
                    // id, dialog title and message), the first paging URL, the footer award
                    // images, the logo and the hint text.
                    presentObjectId = respondDomainBean.getObjectid();
                    requestDialogTitle = respondDomainBean.getRequest_dialog_title();
                    requestDialogMessage = respondDomainBean.getRequest_dialog_message();
                    moreUrl = respondDomainBean.getMore_url();
                    kL_BottomLayout.addAwardImages(respondDomainBean.getAwards());
                    ImageLoader.getInstance().displayImage(respondDomainBean.getLogo_url(), titleLogoImageView);
                    titleHintTextView.setText(respondDomainBean.getFriend_circle_title_hint());
                    mAdapter.appendToList(respondDomainBean.getData());
                }

                @Override
                public void onFailure(BeldelinSNSErrorBean error) {
                    // On failure the list stays empty and `presentObjectId` stays empty.
                    String errorMessage = error.getMsg();
                    DebugLog.e(TAG, error.getMsg());
                    Toast.makeText(BeldelinFbFriendCircleActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onEnd() {
                    // Closes the loading dialog. `hasMoreUrl` then hides the drag views when the
                    // first response had no further page.
                    progressDialog.dismiss();
                    hasMoreUrl();
                }
            });
        }
    }

    /**
     * Returns nothing. It hides the header and footer and closes the refresh only when `moreUrl`
     * is empty, for example after a response whose more URL was empty. Otherwise it leaves the
     * list draggable.
     */
    private void hasMoreUrl() {
        if(TextUtils.isEmpty(moreUrl)){
        	listView.hideHeadAndFootView();
        	listView.closeRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the SDK callback manager first, so SDK dialogs started from
        // here receive their results. Then request code 0 with result code 200 closes this
        // activity.
        BeldelinFbSdk.instance(this).getCallbackManager().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 200) {
            finish();
        }
    }

    //----------------------------------------------------------------------------------------
    private class MyAdapter extends BaseAdapter {

        /**
         * Rows in server order across all loaded pages. Entries are only ever appended, so a
         * position keeps the same friend once loaded.
         */
        List<AppFriendsItemBean> dataSource;

        public MyAdapter() {
            super();
            dataSource = new ArrayList<AppFriendsItemBean>();
        }

        /**
         * A null page is ignored without a redraw. Otherwise all entries are appended and the list
         * is refreshed.
         */
        public void appendToList(List<AppFriendsItemBean> lists) {
            if (lists != null) {
                dataSource.addAll(lists);
                notifyDataSetChanged();
            }
        }

        /**
         * Checks every item rather than stopping at the first match, so duplicate entries for one
         * friend are all updated. `equals` is called on `facebookId`, so it must not be null. No
         * redraw is requested here; the visible button is disabled directly by the caller.
         */
        public void modifyList(String facebookId, FbRequestBean.SETPROPSLOG_ACTION setpropslog_action) {
            for (AppFriendsItemBean appFriendsItemBean : dataSource) {
                if (!facebookId.equals(appFriendsItemBean.getBeldelin_fb_id())) {
                    continue;
                }
                switch (setpropslog_action) {
                    case SEND:
                        appFriendsItemBean.setPresent_isavailable(false);
                        break;
                    case ASKFOR:
                        appFriendsItemBean.setAskfor_isavailable(false);
                        break;
                    default:
                        break;
                }
            }

        }


        @Override
        public int getCount() {
            return dataSource.size();
        }

        @Override
        public Object getItem(int i) {
            return dataSource.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, which stays stable because rows are only appended.
            return i;
        }

		@Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the recycled row and its cached holder when one is given. Every per-friend
            // value must therefore be set again below, or a row would keep the previous friend's
            // state.
            final AppFriendsItemBean item = dataSource.get(i);
            ViewHolder viewHolder;
            if (view == null) {
                view = getLayoutInflater().inflate(ResourceUtil.getResourceId(getApplication(), "layout", "beldelin_fb_friend_circle_item"), null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ImageLoader.getInstance().displayImage(item.getBeldelin_fb_picture(), viewHolder.userProfileImageView);
            viewHolder.userNickNameTextView.setText(item.getBeldelin_fb_name());
            viewHolder.presentTipTextView.setText(item.getPresent_tip());

            // The enabled and focusable state follows the item's present flag, which `modifyList`
            // clears after a logged `SEND`. For example, a friend already sent a present binds
            // with a disabled button.
            viewHolder.presentButton.setFocusable(item.isPresent_isavailable());
            viewHolder.presentButton.setEnabled(item.isPresent_isavailable());
            viewHolder.presentButton.setTag(item.getBeldelin_fb_id() + FbRequestBean.SETPROPSLOG_ACTION.SEND.getTag());
            if (item.isPresent_isavailable()) {
            	 viewHolder.presentButton.setEnabled(true);
            }else{
            	viewHolder.presentButton.setEnabled(false);
            }
            
            // The listener is replaced on every bind, so a recycled button always acts for the
            // friend bound here, not the one it showed before.
            final Button actionButton = viewHolder.presentButton;
            viewHolder.presentButton.setOnClickListener(new View.OnClickListener() { 
							@Override
							public void onClick(View view) {
								 // The request is built at tap time, so it uses the dialog title,
								 // message and object id as set by the first response.
								 FbRequestBean fbRequestBean = new FbRequestBean.FbRequestBeanBuilder(item.getBeldelin_fb_id(),requestDialogTitle, requestDialogMessage, false, FbRequestBean.SETPROPSLOG_ACTION.SEND).setObjectId(presentObjectId).build();
                	   		sendRequestDialog(item.getBeldelin_fb_id(),fbRequestBean, FbRequestBean.SETPROPSLOG_ACTION.SEND,actionButton);
							}
			});
            return view;
        }
    }

    /**
     * Caches the row's child views once per inflated row, so `getView` does no lookups when
     * rebinding.
     */
    private class ViewHolder {
        ImageView userProfileImageView;
        TextView userNickNameTextView;
        TextView presentTipTextView;
        Button presentButton;

        public ViewHolder(View view) {

            userProfileImageView = (ImageView) view.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_userprofile"));
            userNickNameTextView = (TextView) view.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_usernickname"));
            presentTipTextView = (TextView) view.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_present_tip"));
            presentButton = (Button) view.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "beldelin_fb_friend_circle_btn_present"));
            // The label and colour are set once when the row is created. `getView` does not reset
            // them, so they carry over when the row is recycled.
            presentButton.setText(BeldelinSnsLanguageConfigs.getString(StringEnum.GIVE_GIFT_BUTTON));
            presentButton.setTextColor(Color.WHITE);
        }
    }
}
