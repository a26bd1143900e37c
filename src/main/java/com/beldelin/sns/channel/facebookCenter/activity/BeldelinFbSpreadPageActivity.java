/*
 * Empty Activity subclass that adds nothing to the platform's default Activity behaviour.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;

public class BeldelinFbSpreadPageActivity extends Activity {
}
