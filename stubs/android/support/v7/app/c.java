// Stand-in for the support library's activity base, under the renamed name the app uses.
// It hands on to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;

public class c extends Activity {

    /** The action bar. */
    public a f() {
        return new a(getActionBar());
    }

    /** The fragment manager. */
    public n e() {
        return new n(getFragmentManager());
    }
}
