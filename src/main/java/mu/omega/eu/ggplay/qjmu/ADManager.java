package mu.omega.eu.ggplay.qjmu;

import com.chartboost.sdk.Chartboost;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告追踪：Chartboost 初始化，创建角色与角色等级上报 AdWords，仅在 isPack 时上报
 */
public class ADManager {

    public static void InitInfo(UnityPlayerNativeActivity activity) {
        Chartboost.startWithAppId(activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(activity);
    }

    // 创建角色
    public static void CreateRole(UnityPlayerNativeActivity activity) {
        report(activity, "create_role");
    }

    // 角色等级达到目标
    public static void AFLev(UnityPlayerNativeActivity activity, String level) {
        report(activity, "level" + level);
    }

    private static void report(UnityPlayerNativeActivity activity, String actionType) {
        if (activity.isPack) {
            Map<String, Object> conversionValues = new HashMap<String, Object>();
            conversionValues.put("action_type", actionType);
            AdWordsRemarketingReporter.reportWithConversionId(activity.getApplicationContext(), "YOUR_CONVERSION_ID", conversionValues);
        }
    }
}
