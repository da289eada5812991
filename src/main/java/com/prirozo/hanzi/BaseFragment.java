package com.prirozo.hanzi;

import android.support.v4.app.i;

/**
 * Base of every fragment of the app, so that tabs and ChangeTextActivity can hold them as i.
 */
public class BaseFragment extends i {
}
