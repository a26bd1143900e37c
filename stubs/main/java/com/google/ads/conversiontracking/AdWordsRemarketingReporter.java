// Stand-in for Google's AdWords remarketing reporter (com.google.ads.conversiontracking): keeps the
// reports it receives.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdWordsRemarketingReporter {
	public static final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();

	public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> customParameters) {
		reports.add(customParameters);
	}
}
