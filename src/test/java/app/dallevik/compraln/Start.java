/*
 * Opens one screen the way the app does and records what it shows: system properties choose the
 * screen, the caller type, the login state and whether the API server answers with the family
 * plan. The harness's @Before has already reset static state and started the server. The method
 * waits until loading ends or the screen leaves, draws the window into a PNG under target/, and
 * prints the visible texts. It then prints the next activity the screen started and, if the screen
 * is finishing, its result code.
 */
package app.dallevik.compraln;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.dallevik.compraln.paywall.paywallView.PaywallActivity;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;
import stubs.ApiServer;

/**
 * Not a test: the start command (README). Opens a screen as the app does, with the API
 * replacement running, saves target/&lt;pantalla&gt;.png and prints the visible texts.
 * mvn -q test -Dtest=Start [-Dpantalla=vincular] [-Dtipo=TEASER|PDF|VOLUNTARIO|MI_CUENTA]
 * [-Demail=… -Dpremium=… -Dtoken=…] [-DplanFamiliar=true]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends ScreenHarness {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the property's text is "true", ignoring case; in
        // that case the default server from @Before is stopped first and replaced by one started
        // with true, which the paywall tests expect to produce the family plan wall.
        if (Boolean.getBoolean("planFamiliar")) {
            serverDown();
            server = ApiServer.start(true);
        }
        // With no -Demail the e-mail is null, so the stored login flag is false and the screen
        // opens logged out; premium id and token default to empty text.
        login(System.getProperty("email"), System.getProperty("premium", ""), System.getProperty("token", ""));
        String pantalla = System.getProperty("pantalla", "paywall");
        // Only the exact value "vincular" opens card linking; any other value, including a
        // misspelt one, opens the paywall.
        Class<? extends Activity> screen = pantalla.equals("vincular") ? VincularTarjetaClubActivity.class : PaywallActivity.class;
        // Without -Dtipo the type is null; the paywall tests show that a null or unknown type gets
        // the default limit-of-free-notes wall.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("notaId", "123").setType(System.getProperty("tipo"));
        // setup() takes the activity through create, start and resume, so its first request is
        // already sent when this returns.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The finishing check covers screens that leave right away, such as the paywall routing
        // elsewhere when the wall fails to load; without it the wait would fail after 15 s.
        waitFor(() -> !visible(activity, R.id.progressBar) || activity.isFinishing());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it follows the @Config qualifiers:
        // 360×640 dp at xhdpi, two pixels per dp.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under @GraphicsMode NATIVE, Robolectric draws real pixels onto this canvas.
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so target/ must exist there;
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream png = new FileOutputStream("target/" + pantalla + ".png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/" + pantalla + ".png");
        visibleTexts(root).forEach(System.out::println);
        // getNextStartedActivity removes the intent it returns and gives null when the screen
        // started nothing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("Started: " + started + " " + started.getExtras());
        }
        if (activity.isFinishing()) {
            System.out.println("Finished with result " + shadowOf(activity).getResultCode());
        }
    }
}
