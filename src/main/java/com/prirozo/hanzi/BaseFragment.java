package com.prirozo.hanzi;

import android.app.Fragment;

/**
 * Base of every fragment of the app: the tabs and the two text tabs of ChangeTextActivity.
 */
public class BaseFragment extends Fragment {
}
