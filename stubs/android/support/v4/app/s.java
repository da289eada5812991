// Stand-in for the support library's fragment transaction, under the renamed name the app uses.
// It hands on to android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class s {
    private final FragmentTransaction transaction;

    s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Hides the fragment. */
    public s a(i fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** Adds the fragment into the container of that id. */
    public s a(int containerViewId, i fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** Shows the fragment. */
    public s b(i fragment) {
        transaction.show(fragment);
        return this;
    }

    /** Commits the transaction. */
    public int b() {
        return transaction.commit();
    }
}
