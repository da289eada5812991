package com.prirozo.hanzi;

import android.app.Fragment;

/**
 * Base of every fragment of the app, so that tabs and ChangeTextActivity can hold them as Fragment.
 */
public class BaseFragment extends Fragment {
}
