/*
 * Stand-in for the host app's note screen, which this module starts by class name; the app is not
 * rebuilt here, so this is a plain, empty Activity.
 */
package app.dallevik.activity.Nota.view;

import android.app.Activity;

public class NotaActivity extends Activity {
}
