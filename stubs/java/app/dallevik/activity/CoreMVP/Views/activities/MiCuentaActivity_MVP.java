/*
 * Stand-in for the host app's account screen, which this module starts by class name; the app is not
 * rebuilt here, so this is a plain, empty Activity.
 */
package app.dallevik.activity.CoreMVP.Views.activities;

import android.app.Activity;

public class MiCuentaActivity_MVP extends Activity {
}
