// Stand-in for the LanreVan payment server (www.payment-host.example): orders, signed status queries and
// the MSISDN query. It keeps the orders and the numbers it learnt; orders stay unpaid (pending) unless a
// test's own call pays them. SMS reach it only when a test hands one on (the carrier's part).
package standin;

import com.lanrevan.pay.Client;
import com.lanrevan.sdk.task.Encryptor;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LanreVanPayServer {
	public static final String HOST = "www.payment-host.example";

	/** t_id -> status ("202" pending, "200" paid, "601" invalid) */
	private static final Map<String, String> status = new ConcurrentHashMap<String, String>();
	private static final Map<String, String> price = new ConcurrentHashMap<String, String>();
	private static final Map<String, String> msisdns = new ConcurrentHashMap<String, String>();
	private static final Map<String, Integer> queries = new ConcurrentHashMap<String, Integer>();

	private LanreVanPayServer() {
	}

	public static void start() throws Exception {
		status.clear();
		price.clear();
		msisdns.clear();
		queries.clear();
		StandInServer.register(HOST, LanreVanPayServer::handle);
	}

	/** An SMS reached the server: "MSISDN imsi" maps the sender's number, any other carries a t_id at its end. */
	public static void receiveSms(String from, String text) {
		if (text.startsWith("MSISDN ")) {
			msisdns.put(text.substring(7), from);
		} else {
			String tid = text.substring(Math.max(text.lastIndexOf(' '), text.lastIndexOf('_')) + 1);
			status.putIfAbsent(tid, "202");
		}
	}

	/** The test's own call: the player paid the order. */
	public static void pay(String tid, String amount) {
		status.put(tid, "200");
		price.put(tid, amount);
	}

	/** The test's own call: the order was voided on the server. */
	public static void invalidate(String tid) {
		status.put(tid, "601");
	}

	public static int queries(String tid) {
		Integer n = queries.get(tid);
		return n == null ? 0 : n;
	}

	private static String handle(StandInServer.Request req) throws Exception {
		JSONObject answer = new JSONObject();
		if (req.uri.getPath().endsWith("/msisdn.php")) {
			String msisdn = msisdns.get(String.valueOf(req.param("imsi")));
			answer.put("status", msisdn == null ? 404 : 200).put("msisdn", msisdn);
		} else if ("POST".equals(req.method)) {
			JSONObject order = new JSONObject(URLDecoder.decode(req.body, "UTF-8"));
			String tid = order.getString("t_id");
			status.putIfAbsent(tid, "202");
			answer.put("status", status.get(tid));
			String type = order.getString("pay_type");
			if (type.equals("line") || type.equals("ad")) {
				answer.put("url", type + "://pay.example/?t_id=" + tid + "&return=" + Client.scheme);
			} else if (type.equals("offline")) {
				answer.put("payment_code", String.valueOf(Math.abs(tid.hashCode())));
			}
		} else {
			String tid = req.param("t_id");
			String signed = "operatorId=" + req.param("operatorId") + "&productid=" + req.param("productid") + "&t_id=" + tid;
			if (!Encryptor.encrypt(signed + Client.getEncrypt()).equals(req.param("encrypt"))) {
				answer.put("status", "403");
			} else if (!status.containsKey(tid)) {
				answer.put("status", "404");
			} else {
				answer.put("status", status.get(tid)).put("price", price.get(tid));
			}
			queries.merge(String.valueOf(tid), 1, Integer::sum);
		}
		return answer.toString();
	}
}
