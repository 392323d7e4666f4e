// Stand-in for the support library's Fragment (not served by Maven Central), with only the member
// OneSignal 3.16.1 names.
package android.support.v4.app;

public class Fragment {

    public boolean isVisible() {
        return false;
    }
}
