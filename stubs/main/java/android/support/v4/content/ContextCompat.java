// Stand-in for the Android support library's ContextCompat (support-v4:r7 from Maven Central lacks it):
// only checkSelfPermission, answered by the platform's permission check.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
