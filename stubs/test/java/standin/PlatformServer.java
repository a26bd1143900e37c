// Stand-in for the Beldelin platform server (host platform.game.example): accounts (auto-register by
// device, third-party login), orders (created for a channel, finished with a channel receipt), the update
// check, the pay page and the QQ pay interface (coin balance per openid, issued tokens, payment). Every
// answer is computed from the request and the state kept here; tests read and set that state.
package standin;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlatformServer {
	public static final String HOST = "platform.game.example";

	/** Every request received, in order. */
	public static final List<StandInServer.Request> received = new CopyOnWriteArrayList<StandInServer.Request>();

	private static final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private static final Map<String, String> accounts = new HashMap<String, String>();
	private static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private static final Map<String, String> receipts = new HashMap<String, String>();
	private static final Map<String, Integer> balances = new HashMap<String, Integer>();
	private static final Map<String, String> tokens = new HashMap<String, String>();
	private static final Map<String, Integer> reported = new HashMap<String, Integer>();
	private static final Set<String> qqLogins = new HashSet<String>();
	private static int seq;
	private static int minVersion;

	public static void start() throws IOException {
		StandInServer.register(HOST, PlatformServer::handle);
	}

	public static synchronized void reset() {
		received.clear();
		users.clear();
		accounts.clear();
		orders.clear();
		receipts.clear();
		balances.clear();
		tokens.clear();
		reported.clear();
		qqLogins.clear();
		minVersion = 0;
	}

	/** Clients below this version code are told to update. */
	public static synchronized void setMinVersion(int version) {
		minVersion = version;
	}

	/** Sets the coins of an openid (more than the last query answered: a recharge that arrived). */
	public static synchronized void setBalance(String openid, int coins) {
		balances.put(openid, coins);
	}

	public static synchronized int balance(String openid) {
		Integer coins = balances.get(openid);
		return coins == null ? 0 : coins;
	}

	/** Ends the qq/wx login of an openid (its later payments answer retcode 4). */
	public static synchronized void endLogin(String openid) {
		qqLogins.remove(openid);
	}

	public static synchronized JSONObject order(String orderId) {
		return orders.get(orderId);
	}

	private static String answer(int retcode, String retmsg, JSONObject data) throws Exception {
		JSONObject json = new JSONObject().put("retcode", retcode).put("retmsg", retmsg).put("msg", retmsg);
		if (data != null) {
			json.put("data", data);
		}
		return json.toString();
	}

	private static String login(String key, String uname) throws Exception {
		String uid = accounts.get(key);
		if (uid == null) {
			uid = String.valueOf(10000 + (++seq));
			accounts.put(key, uid);
		}
		JSONObject user = new JSONObject().put("uid", uid).put("uname", uname == null ? "guest" + uid : uname)
				.put("klsso", "sso-" + uid + "-" + (++seq)).put("klperson", "person-" + uid);
		users.put(uid, user);
		return answer(0, "ok", user);
	}

	static synchronized String handle(StandInServer.Request req) throws Exception {
		received.add(req);
		String path = req.uri.getPath();
		if (!path.contains("/payinterface/") && (req.param("pid") == null || "0".equals(req.param("pid")))) {
			return answer(1, "unknown product", null);
		}
		if (path.endsWith("/user/autoregist.php")) {
			if (req.param("device") == null || req.param("device").isEmpty()) {
				return answer(3, "no device id", null);
			}
			return login("device:" + req.param("device"), null);
		}
		if (path.endsWith("/user/thirdlogin.php")) {
			String platform = req.param("platform");
			JSONObject ext = new JSONObject(req.param("ext"));
			String id = ext.optString("openid", ext.optString("uin", ext.optString("fbid")));
			if (id.isEmpty()) {
				return answer(3, "no third-party id", null);
			}
			if ("qq".equals(platform) || "wx".equals(platform)) {
				qqLogins.add(id);
			}
			return login(platform + ":" + id, id + "@" + platform);
		}
		if (path.endsWith("/order/getorder.php") || path.endsWith("/order/finish.php")) {
			if (!users.containsKey(req.param("uid"))) {
				return answer(2, "not logged in", null);
			}
			String receipt = req.param("receipt");
			String orderId = receipt == null ? null : receipts.get(receipt);
			if (orderId == null) {
				orderId = "O" + req.param("pid") + "-" + (++seq);
				JSONObject order = new JSONObject().put("uid", req.param("uid")).put("channel", req.param("channel"))
						.put("rid", req.param("rid")).put("partners_order_id", req.param("pay_partners_order_id"))
						.put("item", req.param("item")).put("paid", receipt != null);
				orders.put(orderId, order);
				if (receipt != null) {
					receipts.put(receipt, orderId);
				}
			}
			return answer(0, "ok", new JSONObject().put("order_id", orderId));
		}
		if (path.endsWith("/update/check.php")) {
			int version = Integer.parseInt(req.param("version"));
			return answer(0, "ok", new JSONObject().put("update", version < minVersion ? 1 : 0));
		}
		if (path.endsWith("/pay/index.php")) {
			return "<html><body>uid " + req.param("uid") + ": " + req.param("item") + " " + req.param("price")
					+ "</body></html>";
		}
		if (path.endsWith("/payinterface/qq/getbalance.php") || path.endsWith("/payinterface/qq/payinterfacev3.php")) {
			JSONObject ext = new JSONObject(req.param("ext"));
			String openid = ext.getString("openid");
			int amt = ext.getInt("amt");
			int coins = balance(openid);
			if (path.endsWith("getbalance.php")) {
				String token = "token-" + openid + "-" + (++seq);
				tokens.put(openid, token);
				Integer last = reported.put(openid, coins);
				int retcode = last != null && coins > last && coins >= amt ? 10 : 0;
				return answer(retcode, "ok", new JSONObject().put("balance", coins).put("token", token));
			}
			if (!qqLogins.contains(openid)) {
				return answer(4, "login expired", null);
			}
			if (!req.param("token").equals(tokens.get(openid))) {
				return answer(5, "token invalid", null);
			}
			if (coins < amt) {
				return answer(6, "balance not enough", null);
			}
			balances.put(openid, coins - amt);
			tokens.remove(openid);
			return answer(0, "ok", null);
		}
		return answer(404, "unknown path " + path, null);
	}
}
