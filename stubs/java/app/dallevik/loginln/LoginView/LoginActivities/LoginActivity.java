/*
 * Stand-in for the host app's login screen, which this module starts by class name; the app is not
 * rebuilt here, so this is a plain, empty Activity.
 */
package app.dallevik.loginln.LoginView.LoginActivities;

import android.app.Activity;

public class LoginActivity extends Activity {
}
