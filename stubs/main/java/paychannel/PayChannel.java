// Stand-in for the payment services of the web channels and Google Play (KT, Amazon, Alipay,
// tiantianzhuan, QQ, Weixin, T store, UnionPay, Taiwan Mobile, Google Play billing): every payment
// answers unpaid (null); only a test's own setPaid call makes a channel answer paid, with a receipt.
package paychannel;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class PayChannel {
	private static final Set<String> paid = new HashSet<String>();
	private static int receipts;

	public static synchronized void setPaid(String channel, boolean isPaid) {
		if (isPaid) {
			paid.add(channel);
		} else {
			paid.remove(channel);
		}
	}

	/** The receipt of a paid payment, or null when unpaid. */
	public static synchronized String pay(Context context, String channel, String item) {
		return paid.contains(channel) ? channel + "-" + item + "-" + (++receipts) : null;
	}
}
