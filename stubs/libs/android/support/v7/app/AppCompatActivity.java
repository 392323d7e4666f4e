// Stand-in for the support library's AppCompatActivity (not served by Maven Central), with only the
// member OneSignal 3.16.1 names. The app's screens extend androidx's AppCompatActivity instead.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return null;
    }
}
