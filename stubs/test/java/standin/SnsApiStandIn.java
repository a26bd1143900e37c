// Stand-in for the SNS API server http://api.game.example/api?act=index.<path> (facebookCenter channel):
// keeps players, Facebook friendships, messages and received gifts, and answers user_login, get_no_read,
// get_msg_list (paged by more_url), get_game_props, get_app_friends (paged), get_all_friends, set_propslog,
// get_feed_info and feed_log from that state, with retcode 0 or an error retcode/retmsg.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnsApiStandIn implements StandInServer.Handler {

	public static final String HOST = "api.game.example";
	public static final String API = "http://" + HOST + "/api?act=index.";
	public static final int PAGE_SIZE = 10;

	/** One message in a player's message center. */
	public static final class Message {
		public final String senderId;
		public final String receiverId;
		public final int actionId;
		public final String type;
		public final String requestId;
		public final String objectId;
		public final String href;
		boolean read;

		Message(String senderId, String receiverId, int actionId, String type, String requestId, String objectId, String href) {
			this.senderId = senderId;
			this.receiverId = receiverId;
			this.actionId = actionId;
			this.type = type;
			this.requestId = requestId;
			this.objectId = objectId;
			this.href = href;
		}
	}

	/** Players by Facebook id (or "kl:" + platform id for players without Facebook), with their names. */
	public final Map<String, String> players = new LinkedHashMap<String, String>();
	/** Facebook friendships (both ways). */
	public final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	public final List<Message> messages = new ArrayList<Message>();
	/** Gifts each player has received. */
	public final Map<String, Integer> gifts = new HashMap<String, Integer>();
	/** "sender>receiver>action" of the requests recorded by set_propslog (one gift / one ask per friend). */
	public final Set<String> propsLog = new LinkedHashSet<String>();
	/** Post ids of the shares recorded by feed_log. */
	public final List<String> feedLog = new ArrayList<String>();
	public String objectId = "gift-object-1";

	private int nextRequestId = 1;

	/** A fresh stand-in registered for the SNS host. */
	public static SnsApiStandIn start() throws Exception {
		SnsApiStandIn standIn = new SnsApiStandIn();
		StandInServer.register(HOST, standIn);
		return standIn;
	}

	public synchronized void addPlayer(String fbId, String name) {
		players.put(fbId, name);
	}

	public synchronized void addFriends(String fbId, String friendId) {
		friendsOf(fbId).add(friendId);
		friendsOf(friendId).add(fbId);
	}

	/** What set_propslog records when sender sends a Facebook request with this action to receiver. */
	public synchronized Message sendRequest(String senderId, String receiverId, int actionId) {
		Message message = new Message(senderId, receiverId, actionId, "g1", "req" + nextRequestId++, objectId, "");
		messages.add(message);
		return message;
	}

	public synchronized Message addSpread(String receiverId, String href) {
		Message message = new Message("", receiverId, 0, "spread", "spread" + nextRequestId++, "", href);
		messages.add(message);
		return message;
	}

	public synchronized List<Message> messagesTo(String fbId) {
		List<Message> list = new ArrayList<Message>();
		for (Message message : messages) {
			if (message.receiverId.equals(fbId)) {
				list.add(message);
			}
		}
		return list;
	}

	private Set<String> friendsOf(String fbId) {
		Set<String> set = friends.get(fbId);
		if (set == null) {
			set = new LinkedHashSet<String>();
			friends.put(fbId, set);
		}
		return set;
	}

	@Override
	public synchronized String handle(StandInServer.Request request) throws Exception {
		String act = request.param("act");
		String path = act == null || !act.startsWith("index.") ? "" : act.substring("index.".length());
		String klId = value(request, "klid");
		String fbId = value(request, "fbid");
		if (klId.isEmpty()) {
			return error(1001, "not logged in");
		}
		if (path.equals("user_login")) {
			return userLogin(fbId.isEmpty() ? "kl:" + klId : fbId, value(request, "rolename"));
		}
		if (!players.containsKey(fbId)) {
			return error(1002, "no Facebook player " + fbId);
		}
		if (path.equals("get_no_read")) {
			int count = 0;
			for (Message message : messagesTo(fbId)) {
				count += message.read ? 0 : 1;
			}
			return ok().put("no_read", count).toString();
		} else if (path.equals("get_msg_list")) {
			return msgList(fbId, page(request));
		} else if (path.equals("get_game_props")) {
			return gameProps(fbId, request);
		} else if (path.equals("get_app_friends")) {
			return appFriends(fbId, page(request));
		} else if (path.equals("get_all_friends")) {
			return ok().put("awards", awards()).put("request_friend_hint", "Invite friends to play")
					.put("logo_url", "").put("objectid", objectId).put("request_dialog_title", "Join me")
					.put("request_dialog_message", "Come and play with me").toString();
		} else if (path.equals("set_propslog")) {
			return propsLog(fbId, request);
		} else if (path.equals("get_feed_info")) {
			JSONObject data = new JSONObject().put("beldelin_fb_feed_name", "MU").put("beldelin_fb_feed_picture", "http://www.game.example/feed.png")
					.put("beldelin_fb_feed_caption", players.get(fbId) + " plays MU").put("beldelin_fb_feed_description", "Join the battle")
					.put("beldelin_fb_feed_link", "http://www.game.example/");
			return ok().put("data", data).toString();
		} else if (path.equals("feed_log")) {
			String postId = value(request, "requestid");
			if (postId.isEmpty()) {
				return error(1003, "no post id");
			}
			feedLog.add(postId);
			return ok().toString();
		}
		return error(1000, "unknown act " + act);
	}

	private String userLogin(String playerId, String roleName) throws Exception {
		if (!players.containsKey(playerId)) {
			players.put(playerId, roleName.isEmpty() ? playerId : roleName);
		}
		JSONArray buttons = new JSONArray()
				.put(button("Messages", "", "beldelin_fb_float_message_center", "onMessageCenterLayoutClick"))
				.put(button("Friends", "", "beldelin_fb_float_friend_circle", "onFriendCircleLayoutClick"))
				.put(button("Invite", "", "beldelin_fb_float_friend_request", "onFriendRequestLayoutClick"))
				.put(button("Share", "", "beldelin_fb_float_share", "onShareLayoutClick"))
				.put(button("Events", "http://www.game.example/events", "beldelin_fb_float_operation", "onOperationLayoutClick"));
		return ok().put("show_only_fb", 1).put("ext_buttons", buttons).toString();
	}

	private static JSONObject button(String title, String url, String picname, String methodName) throws Exception {
		return new JSONObject().put("title", title).put("url", url).put("picname", picname).put("screen", 1).put("methodname", methodName);
	}

	private String msgList(String fbId, int page) throws Exception {
		List<Message> list = messagesTo(fbId);
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
			Message message = list.get(i);
			message.read = true;
			String senderName = players.containsKey(message.senderId) ? players.get(message.senderId) : "";
			String text = message.type.equals("spread") ? "New event" : message.actionId == 2 ? senderName + " asks you for a gift" : senderName + " sent you a gift";
			data.put(new JSONObject().put("beldelin_fb_id", message.senderId).put("beldelin_fb_message", text)
					.put("beldelin_fb_picture", "").put("beldelin_fb_award_picture", "").put("beldelin_fb_name", senderName)
					.put("beldelin_fb_actionid", message.actionId).put("beldelin_fb_objectid", message.objectId)
					.put("beldelin_fb_requestid", message.requestId).put("beldelin_fb_content", text)
					.put("beldelin_fb_receiverid", message.receiverId).put("beldelin_fb_type", message.type)
					.put("beldelin_fb_href", message.href).put("beldelin_fb_isshow", 1));
		}
		return ok().put("data", data).put("more_url", moreUrl("get_msg_list", page, list.size())).put("logo_url", "")
				.put("message_center_hint", "You have " + list.size() + " messages").toString();
	}

	private String gameProps(String fbId, StandInServer.Request request) throws Exception {
		String requestId = value(request, "requestid");
		for (Message message : messagesTo(fbId)) {
			if (message.requestId.equals(requestId) && String.valueOf(message.actionId).equals(value(request, "actionid"))) {
				messages.remove(message);
				if (message.actionId == 2) {
					// the friend asked for a gift: it goes to the friend
					sendRequest(fbId, message.senderId, 1);
					return ok().put("retmsg", "Gift sent to " + players.get(message.senderId)).toString();
				}
				gifts.put(fbId, (gifts.containsKey(fbId) ? gifts.get(fbId) : 0) + 1);
				return ok().put("retmsg", "You received a gift").toString();
			}
		}
		return error(1004, "no such gift");
	}

	private String appFriends(String fbId, int page) throws Exception {
		List<String> playing = new ArrayList<String>();
		for (String friendId : friendsOf(fbId)) {
			if (players.containsKey(friendId)) {
				playing.add(friendId);
			}
		}
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(playing.size(), page * PAGE_SIZE); i++) {
			String friendId = playing.get(i);
			data.put(new JSONObject().put("beldelin_fb_id", friendId).put("beldelin_fb_name", players.get(friendId))
					.put("beldelin_fb_picture", "").put("present_tip", "Send a gift to " + players.get(friendId))
					.put("askfor_tip", "Ask " + players.get(friendId) + " for a gift")
					.put("present_isavailable", !propsLog.contains(fbId + ">" + friendId + ">1"))
					.put("askfor_isavailable", !propsLog.contains(fbId + ">" + friendId + ">2")));
		}
		return ok().put("data", data).put("awards", awards()).put("logo_url", "")
				.put("more_url", moreUrl("get_app_friends", page, playing.size()))
				.put("friend_circle_title_hint", playing.size() + " friends play MU").put("objectid", objectId)
				.put("request_dialog_title", "A gift for you").put("request_dialog_message", "Here is a gift")
				.put("askfor_dialog_title", "Send me a gift").put("askfor_dialog_message", "Please send me a gift").toString();
	}

	private String propsLog(String fbId, StandInServer.Request request) throws Exception {
		String action = value(request, "actionid");
		if (value(request, "requestid").isEmpty() || !(action.equals("1") || action.equals("2") || action.equals("3"))) {
			return error(1005, "bad request log");
		}
		int count = 0;
		for (String receiverId : value(request, "receiverid").split(",")) {
			if (receiverId.isEmpty() || !propsLog.add(fbId + ">" + receiverId + ">" + action)) {
				continue;
			}
			count++;
			if (!action.equals("3")) {
				sendRequest(fbId, receiverId, Integer.parseInt(action));
			}
		}
		if (count == 0) {
			return error(1006, "already sent");
		}
		return ok().put("retmsg", "Sent to " + count + " friends").toString();
	}

	private static JSONArray awards() throws Exception {
		return new JSONArray().put(new JSONObject().put("prompt_img", "").put("bottom_img", "").put("prompt_msg", "Invite 5 friends: 100 gold"));
	}

	private static String moreUrl(String path, int page, int total) {
		return page * PAGE_SIZE < total ? API + path + "&page=" + (page + 1) : "";
	}

	private static int page(StandInServer.Request request) {
		String page = request.param("page");
		return page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
	}

	private static String value(StandInServer.Request request, String name) {
		String value = request.param(name);
		return value == null ? "" : value;
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("retcode", 0).put("retmsg", "ok");
	}

	private static String error(int retcode, String retmsg) throws Exception {
		return new JSONObject().put("retcode", retcode).put("retmsg", retmsg).toString();
	}
}
