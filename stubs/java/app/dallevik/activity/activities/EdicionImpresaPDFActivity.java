/*
 * Stand-in for the host app's PDF edition screen, which this module starts by class name; the app is not
 * rebuilt here, so this is a plain, empty Activity.
 */
package app.dallevik.activity.activities;

import android.app.Activity;

public class EdicionImpresaPDFActivity extends Activity {
}
