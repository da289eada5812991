// Stand-in for the support library's fragment, under the renamed name the app uses.
// It hands on to android.app.Fragment.
package android.support.v4.app;

import android.app.Fragment;

public class i extends Fragment {
}
