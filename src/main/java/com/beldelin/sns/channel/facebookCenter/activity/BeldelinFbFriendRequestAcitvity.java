/*
 * Lets the user pick Facebook friends who can be invited, sends them a Facebook request dialog,
 * and then logs the sent request to the game server. On create, getData asks the server for the
 * dialog title, message, hint, logo and award images, and then, without waiting for that reply,
 * showInvitableFriends fetches the first page of invitable friends. Dragging to the list bottom
 * fetches the next page with the stored paging cursor. friendsCheckedMap is shared by the row
 * checkboxes, which fill it, and the send button, which reads it. A send runs inviteFriendsWithFb,
 * whose success callback passes the recipient ids and request id to notifyServiceRequestHasSent.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.GetAllFriendsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.GetAllFriendsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean.FriendBeInvitedItem;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean.FriendsBeInvitedCollection;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean.FriendsBeInvitedParseNetResponseToDomainBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean.Paging;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BeldelinFbFriendRequestAcitvity extends Activity {

	/**
	 * Log tag used by getData's failure branch.
	 */
	private final String TAG = this.getClass().getSimpleName();

	private TextView hintTextView;
	private TextView titleContentTextView;
	private Button backToGameButton;
	private ImageView titleLogoImageView;
	private KL_DragToReFreshView friendsContentLayout;

	private KL_BottomLayout kL_BottomLayout;

	private ProgressDialog progressDialog;

	/**
	 * Starts as a nil-object handle so idle() and cancel() can be called before any request
	 * exists; getData replaces it with the live handle, and onStop cancels it.
	 */
	private INetRequestHandle netRequestHandleForGetAllFriends = new NetRequestHandleNilObject();

	/**
	 * Selected friends, keyed by Facebook id with the same id as the value, so selecting a friend
	 * twice keeps one entry; the checkbox listener caps its size at INVITE_FRIENDS_NUM.
	 */
	private Map<String, String> friendsCheckedMap = new HashMap<String, String>();

	/**
	 * Selection limit checked in the adapter's checkbox listener.
	 */
	private int INVITE_FRIENDS_NUM = 30;

	/**
	 * Paging cursor passed to FbSdkUtils.getInvitableFriends; the first call passes this
	 * placeholder text, and it is set back to the same text when a page reports no next link.
	 */
	private String after = "No any more friends!";

	/**
	 * Title and message for the Facebook request dialog, filled by getData's success callback;
	 * they stay empty if a request is sent before that reply arrives.
	 */
	private String requestDialogTitle = "";
	private String requestDialogMessage = "";
	/**
	 * Sent with the props log in notifyServiceRequestHasSent; set from the getData response.
	 */
	private String objectid = "";

	private String hintString = "";

	/**
	 * Built at field init so initView can attach it to the list before any data arrives.
	 */
	private FaceBookInvitableFriendsAdapter faceBookInvitableFriendsAdapter = new FaceBookInvitableFriendsAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout",
				"beldelin_fb_friends"));

		// Shown and dismissed by getData's onBegin and onEnd callbacks.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(BeldelinSnsLanguageConfigs
				.getString(StringEnum.LOADING_MSG));

		// initView must run first: the getData callbacks write into views that initView looks up.
		initView();
		getData();
	}

	private void initView() {
		titleContentTextView = (TextView) findViewById(ResourceUtil
				.getResourceId(this, "id", "beldelin_fb_title_content"));

		hintTextView = (TextView) findViewById(ResourceUtil.getResourceId(
				getApplication(), "id", "beldelin_fb_friend_request_hint_msg"));

		titleLogoImageView = (ImageView) findViewById(ResourceUtil
				.getResourceId(this, "id", "beldelin_fb_title_logo"));

		friendsContentLayout = (KL_DragToReFreshView) findViewById(ResourceUtil
				.getResourceId(getApplication(), "id",
						"beldelin_fb_friends_content_Layout"));
		friendsContentLayout.setAdapter(faceBookInvitableFriendsAdapter);
		// Reaching the list bottom fetches the next page of friends using the current after
		// cursor.
		friendsContentLayout
				.setOnBottomDragRefreshListener(new KL_DragToReFreshView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						showInvitableFriends();
					}
				});

		backToGameButton = (Button) findViewById(ResourceUtil.getResourceId(
				this, "id", "beldelin_fb_title_backgame"));
		backToGameButton.setText(BeldelinSnsLanguageConfigs
				.getString(StringEnum.BACK_TO_GAME_BUTTON));
		backToGameButton.setTextColor(0xffffffff);
		backToGameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeldelinFbFriendRequestAcitvity.this.finish();
			}
		});

		// Newlines in the configured title are turned into spaces so it shows on one line.
		titleContentTextView.setText(BeldelinSnsLanguageConfigs.getString(
				StringEnum.FRIENDS_REQUEST_TITLE).replace("\n", " "));

		kL_BottomLayout = (KL_BottomLayout) findViewById(ResourceUtil
				.getResourceId(getApplication(), "id",
						"beldelin_fb_friend_circle_footer"));
		kL_BottomLayout.setIamgeViewbg(ResourceUtil.getResourceId(
				getApplication(), "drawable", "beldelin_fb_sendmessage"));
		kL_BottomLayout.setText(BeldelinSnsLanguageConfigs
				.getString(StringEnum.SEND_REQUEST_BUTTON));
		kL_BottomLayout.setTextColor(0xffffffff);
		kL_BottomLayout.setOnImageViewClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Joins the selected ids with a trailing comma, e.g. ids a and b give "a,b,"; the
				// order follows HashMap iteration, not the order of selection. With nothing
				// selected, only a toast is shown.
				String userids = "";
				if (friendsCheckedMap.size() != 0) {
					Iterator iter = friendsCheckedMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						String value = (String) entry.getValue();
						userids += value + ",";
					}
					inviteFriendsWithFb(userids);
				} else {
					Toast.makeText(
							BeldelinFbFriendRequestAcitvity.this,
							BeldelinSnsLanguageConfigs
									.getString(StringEnum.SELECT_FRIENDS_MSG),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * 获取用户的可以被邀请的facebook好友
	 */
	@SuppressLint("ShowToast")
	private void showInvitableFriends() {

		Beldelin.RequestListener requestListener = new Beldelin.RequestListener() {

			// One toast is built per request and reused by every error path, including a failed
			// parse in onComplete.
			private Toast toast = Toast.makeText(
					BeldelinFbFriendRequestAcitvity.this,
					BeldelinSnsLanguageConfigs
							.getString(StringEnum.BELDELIN_FB_HTTPERROR),
					Toast.LENGTH_SHORT);

			@Override
			public void onMalformedURLException(MalformedURLException e) {
				toast.show();
			}

			@Override
			public void onIOException(IOException e) {
				toast.show();
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				toast.show();
			}

			@Override
			public void onComplete(String msg) {
				try {
					// Parses the Graph response into a collection and appends its data to the
					// adapter, so pages accumulate and are never replaced.
					JSONObject myJsonObject = new JSONObject(msg);

					FriendsBeInvitedCollection friendsBeInvitedCollection = new FriendsBeInvitedParseNetResponseToDomainBean()
							.parseNetResponseDataToNetRespondBean(myJsonObject); // 记录多个好友的成员
					faceBookInvitableFriendsAdapter
							.addFriends(friendsBeInvitedCollection.getData()); // 这个好友的data数据存储在这个adapter里面去
					faceBookInvitableFriendsAdapter.notifyDataSetChanged();

					// A non-empty next link means more pages: keep the bottom refresh open and
					// save the after cursor. Otherwise hide the refresh views and reset the cursor
					// to the placeholder.
					Paging paging = friendsBeInvitedCollection.getPaging();
					if (paging != null && !TextUtils.isEmpty(paging.getNext())) {
						friendsContentLayout.showHeadAndFootView();
						friendsContentLayout.openRefresh();
						after = paging.getCursors().getAfter();
					} else {
						friendsContentLayout.hideHeadAndFootView();
						friendsContentLayout.closeRefresh();
						after = "No any more friends!";
					}

					friendsContentLayout.taskFinished();// 控件重置状态，每次控件只是在拖动的时候才设置状态，这里要恢复下，使得准备动态隐藏加载条

				} catch (Exception e) {
					// 解析失败时提示, 并恢复控件状态
					toast.show();
					friendsContentLayout.taskFinished();
				}

			}
		};

		// Each call issues one page request, starting at the cursor left by the previous page.
		FbSdkUtils.getInvitableFriends(this, after, requestListener);
	}

	/**
	 * 使用facebook自带的http请求框使用Request
	 * 
	 * @param tokens
	 */
	private void inviteFriendsWithFb(String tokens) {
		// Request bean carrying the comma-joined ids, the dialog text from getData, and the INVITE
		// action.
		FbRequestBean requestBean = new FbRequestBean.FbRequestBeanBuilder(
				tokens, requestDialogTitle, requestDialogMessage, true,
				FbRequestBean.SETPROPSLOG_ACTION.INVITE).build();

		Beldelin.FbInviteListener listener = new Beldelin.FbInviteListener() {

			@Override
			public void onSuccess(Bundle result) {

				// Reads the key spelled "requst_id"; a missing id throws IllegalArgumentException
				// from inside the callback.
				String requestId = result.getString("requst_id");
				if (requestId == null) {
					throw new IllegalArgumentException("发送Request后返回的数据异常！");
				}
				// Recipient ids are joined with a trailing comma, e.g. [1, 2] gives "1,2,"; a null
				// or empty list returns early, and nothing is logged.
				StringBuffer fbids = new StringBuffer("");
				List<String> ls = result.getStringArrayList("request_recipients");
				if (ls == null || ls.isEmpty()) {
					return;
				}
				// The index is advanced inside the append call, not in the for header.
				for (int i = 0; i < ls.size();) {
					fbids.append(ls.get(i++) + ",");
				}
				notifyServiceRequestHasSent(fbids.toString(), requestId);
			}

			@Override
			public void onError(String errMsg) {
				Toast.makeText(BeldelinFbFriendRequestAcitvity.this,
						BeldelinSnsLanguageConfigs.getString(StringEnum.HTTP_ERROR), Toast.LENGTH_SHORT).show();
			}

			// Cancelling the dialog does nothing; the selection is kept.
			@Override
			public void onCancel() {
			}
		};

		FbSdkUtils.sendRequestDialog(this, requestBean, listener);

	}

	private void notifyServiceRequestHasSent(String userIds, String requestId) {
		// Log entry: the current user's Facebook id, read from the SDK params cast to
		// FacebookCenterSdkParams, the recipient ids, the INVITE action id, objectid and the
		// Facebook request id.
		SetPropsLogNetRequestBean setPropsLogNetRequestBean = new SetPropsLogNetRequestBean(
				((FacebookCenterSdkParams) BeldelinSNS.getInstance
						.getSdkParams()).getFacebookId(), userIds,
				FbRequestBean.SETPROPSLOG_ACTION.INVITE.getActionId(), objectid, requestId);
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(
				setPropsLogNetRequestBean,
				new IRespondBeanAsyncResponseListener<SetPropsLogNetRespondBean>() {
					@Override
					public void onSuccess(
							SetPropsLogNetRespondBean respondDomainBean) {
						Toast.makeText(
								BeldelinFbFriendRequestAcitvity.this,
								BeldelinSnsLanguageConfigs
										.getString(StringEnum.REQUEST_SEND_SUCCESS),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(BeldelinSNSErrorBean error) {
						// Shows the server-supplied error message rather than a localized string.
						Toast.makeText(BeldelinFbFriendRequestAcitvity.this,
								error.getMsg(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void getData() {
		// Starts a new info request only when the previous one has finished; the initial
		// nil-object handle counts as idle.
		if (netRequestHandleForGetAllFriends.idle()) {
			GetAllFriendsNetRequestBean getAllFriendsNetRequestBean = new GetAllFriendsNetRequestBean();
			netRequestHandleForGetAllFriends = SimpleNetworkEngineSingleton.getInstance
					.requestDomainBean(
							getAllFriendsNetRequestBean,
							new IRespondBeanAsyncResponseListenerWithUIControl<GetAllFriendsNetRespondBean>() {

								@Override
								public void onSuccess(
										GetAllFriendsNetRespondBean respondDomainBean) {
									// Stores the dialog texts and objectid for later invites, then
									// fills the hint, logo and award images.
									objectid = respondDomainBean
											.getObjectid();
									requestDialogTitle = respondDomainBean
											.getRequest_dialog_title();
									requestDialogMessage = respondDomainBean
											.getRequest_dialog_message();
									hintString = respondDomainBean
											.getRequest_friend_hint();

									hintTextView.setText(hintString);
									ImageLoader
											.getInstance()
											.displayImage(
													respondDomainBean
															.getLogo_url(),
													titleLogoImageView);
									kL_BottomLayout
											.addAwardImages(respondDomainBean
													.getAwards());
								}

								@Override
								public void onFailure(BeldelinSNSErrorBean error) {
									// Logs the detailed error, while the user sees only the
									// generic HTTP error text.
									DebugLog.e(TAG, error.getMsg());
									Toast.makeText(
											BeldelinFbFriendRequestAcitvity.this,
											BeldelinSnsLanguageConfigs
													.getString(StringEnum.HTTP_ERROR),
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onEnd() {
									progressDialog.dismiss();
								}

								@Override
								public void onBegin() {
									progressDialog.show();
								}
							});
		}
		// Runs whether or not the info request was started, so the friend list loads in parallel
		// with it.
		showInvitableFriends();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the Facebook SDK callback manager, so Facebook SDK flows
		// started from this screen can report back to their listeners.
		BeldelinFbSdk.instance(this).getCallbackManager()
				.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		// Only the server info request is cancelled; a Facebook friends request already in flight
		// is not touched.
		super.onStop();
		// 取消网络请求
		netRequestHandleForGetAllFriends.cancel();
	}

	/**
	 * Caches a row's picture, name and checkbox views; it is stored as the row view's tag so
	 * recycled rows skip findViewById.
	 */
	private class ViewHolder {
		ImageView friendProfileImageView;
		TextView friendNicknameTextView;
		CheckBox friendSelectorCheckBox;

		public ViewHolder(View convertView) {
			friendProfileImageView = (ImageView) convertView
					.findViewById(ResourceUtil.getResourceId(getApplication(),
							"id", "beldelin_fb_picture"));
			friendNicknameTextView = (TextView) convertView
					.findViewById(ResourceUtil.getResourceId(getApplication(),
							"id", "beldelin_fb_name"));
			friendSelectorCheckBox = (CheckBox) convertView
					.findViewById(ResourceUtil.getResourceId(getApplication(),
							"id", "beldelin_fb_select"));
		}
	}

	/**
	 * Holds every fetched page of friends in order; items are only appended, never removed.
	 */
	@SuppressLint("Assert")
	private class FaceBookInvitableFriendsAdapter extends BaseAdapter {

		private List<FriendBeInvitedItem> friends = new ArrayList<FriendBeInvitedItem>();

		public FaceBookInvitableFriendsAdapter() {

		}

		public void addFriends(List<FriendBeInvitedItem> friends) {

			// The non-empty precondition is checked only by assert; otherwise the items are copied
			// into the list one by one.
			assert friends != null && friends.size() > 0 : "入参不合法!";
			for (FriendBeInvitedItem newItem : friends) {
				this.friends.add(newItem);
			}
		}

		@Override
		public int getCount() {
			return friends.size();
		}

		@Override
		public FriendBeInvitedItem getItem(int position) {

			// Positions are assumed to be below getCount; the list get would throw otherwise.
			assert position <= this.getCount() - 1 : "入参不合法!";

			return friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final FriendBeInvitedItem item = getItem(position);

			ViewHolder holder;

			// Inflates a new row only when no recycled view is offered; otherwise it reuses the
			// holder from the tag.
			if (convertView == null) {

				convertView = LayoutInflater.from(
						BeldelinFbFriendRequestAcitvity.this).inflate(
						ResourceUtil.getResourceId(getApplication(), "layout",
								"beldelin_fb_friends_item"), null);

				holder = new ViewHolder(convertView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String beldelin_fb_id = item.getId();

			// The checkbox state comes from the map on every bind, because a recycled row still
			// shows the check state of the friend it displayed before.
			if (friendsCheckedMap.containsKey(beldelin_fb_id)) {
				holder.friendSelectorCheckBox.setChecked(true);
			} else
				holder.friendSelectorCheckBox.setChecked(false);

			holder.friendNicknameTextView.setText(item.getName());

			// The avatar URL comes from the item's nested picture data.
			ImageLoader.getInstance().displayImage(
					item.getPicture().getData().getUrl(),
					holder.friendProfileImageView);

			final ViewHolder finalHolder = holder;
			// The listener is replaced on every bind so it captures the id of the friend this row
			// now shows.
			holder.friendSelectorCheckBox// CheckBox的点击事件
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// isChecked already reflects the state after the click.
							if (finalHolder.friendSelectorCheckBox.isChecked()) {
								// With 30 friends selected, a 31st check is undone and a toast is
								// shown, so the map never grows past the limit.
								int count = friendsCheckedMap.size();
								// 最多只能发30条请求
								if (count >= INVITE_FRIENDS_NUM) {
									// 取消选中，并弹出message
									finalHolder.friendSelectorCheckBox
											.setChecked(false);
									Toast.makeText(
											BeldelinFbFriendRequestAcitvity.this,
											BeldelinSnsLanguageConfigs
													.getString(StringEnum.INVITE_FRIENDS_MESSAGE),
											Toast.LENGTH_SHORT).show();
								} else if (!friendsCheckedMap
										.containsKey(beldelin_fb_id)) {
									friendsCheckedMap
											.put(beldelin_fb_id, beldelin_fb_id);
								}

							} else {
								// Unchecking removes the friend, which frees a slot under the
								// limit.
								if (friendsCheckedMap.containsKey(beldelin_fb_id)) {
									friendsCheckedMap.remove(beldelin_fb_id);
								}
							}
						}
					});

			return convertView;
		}
	}
}
