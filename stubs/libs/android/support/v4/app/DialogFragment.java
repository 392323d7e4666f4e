// Stand-in for the support library's DialogFragment (not served by Maven Central), named by
// OneSignal 3.16.1.
package android.support.v4.app;

public class DialogFragment extends Fragment {
}
