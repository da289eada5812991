// Stand-in for a tab bar library that no registry here serves: the tabs' fragments above a row
// of tabs, each an icon over its title.
package com.ycl.tabview.library;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TabView extends LinearLayout {
    private List<TabItem> tabItems;
    private FragmentManager fragmentManager;
    private LinearLayout tabRow;
    private int currentTab;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds every tab's fragment, shows the first one and builds the row of tabs. */
    public void setTabs(List<TabItem> items, FragmentManager manager) {
        tabItems = items;
        fragmentManager = manager;
        FrameLayout content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(getContext());
        tabRow.setBackgroundColor(Color.parseColor("#292a2d"));
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FragmentTransaction transaction = manager.beginTransaction();
        for (int index = 0; index < items.size(); index++) {
            transaction.add(content.getId(), items.get(index).fragment);
            if (index != 0) {
                transaction.hide(items.get(index).fragment);
            }
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 8, 0, 8);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(items.get(index).title);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int tabIndex = index;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(tabIndex);
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        transaction.commit();
        currentTab = 0;
        markTabs();
    }

    // Hides the fragment shown before and shows the tapped tab's one.
    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        fragmentManager.beginTransaction().hide(tabItems.get(currentTab).fragment).show(tabItems.get(index).fragment).commit();
        currentTab = index;
        markTabs();
    }

    // The current tab shows its selected icon, the others their normal icon.
    private void markTabs() {
        for (int index = 0; index < tabItems.size(); index++) {
            LinearLayout tab = (LinearLayout) tabRow.getChildAt(index);
            boolean selected = index == currentTab;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? tabItems.get(index).selectedIcon : tabItems.get(index).normalIcon);
            ((TextView) tab.getChildAt(1)).setTextColor(Color.parseColor(selected ? "#d9b88c" : "#9a9a9a"));
        }
    }
}
