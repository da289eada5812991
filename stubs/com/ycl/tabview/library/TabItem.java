// Stand-in for a tab bar library that no registry here serves: one tab of TabView.
package com.ycl.tabview.library;

import android.app.Fragment;

public class TabItem {
    final int selectedIcon;
    final int normalIcon;
    final String title;
    final Fragment fragment;

    public TabItem(int selectedIcon, int normalIcon, String title, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.title = title;
        this.fragment = fragment;
    }
}
