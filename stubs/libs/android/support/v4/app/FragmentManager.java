// Stand-in for the support library's FragmentManager (not served by Maven Central), with only the
// members OneSignal 3.16.1 names. The app's screens are androidx ones, so OneSignal never gets one.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {

    public abstract List<Fragment> getFragments();

    public abstract void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks, boolean recursive);

    public abstract void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks);

    public abstract static class FragmentLifecycleCallbacks {
        public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
        }
    }
}
