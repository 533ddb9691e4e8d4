/*
 * Stand-in for the host app's web screen (checkout and terms pages), which this module starts by class name; the app is not
 * rebuilt here, so this is a plain, empty Activity.
 */
package app.dallevik.activity.activities;

import android.app.Activity;

public class PaywallActivity_MVP extends Activity {
}
