/*
 * Hosts three tabs (practice, copybook and settings), each backed by a fragment, on a TabView that
 * uses the activity's fragment manager. It also darkens the status bar and asks for storage
 * permission at start.
 */
package com.prirozo.hanzi;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huixie.copybook.R;
import com.lafonapps.common.base.BaseActivity;
import com.prirozo.hanzi.fragment.HanziGridFragment;
import com.prirozo.hanzi.fragment.SettingsFragment;
import com.prirozo.hanzi.fragment.ZiTieFragment;
import com.ycl.tabview.library.TabItem;
import com.ycl.tabview.library.TabView;

import java.util.ArrayList;
import java.util.List;

import lib.util.permission.PermissionCallback;

public class MainActivity extends BaseActivity {
	private TabView tabView;
	private ViewGroup bannerContainer;  // 广告容器

	//初始化标签
	private void setupTabs() {
		// Each TabItem pairs a selected icon and an unselected icon with a label and its fragment.
		List<TabItem> tabItems = new ArrayList<TabItem>();
		TabItem hanziTab = new TabItem(R.drawable.wordgold, R.drawable.wordgrey, "练字", HanziGridFragment.newInstance());
		TabItem ziTieTab = new TabItem(R.drawable.copybookgold, R.drawable.copybookgrey, "字帖", ZiTieFragment.newInstance());
		TabItem setTab = new TabItem(R.drawable.setgold, R.drawable.setgrey, "设置", SettingsFragment.newInstance());

		tabItems.add(hanziTab);
		tabItems.add(ziTieTab);
		tabItems.add(setTab);
		tabView = (TabView) findViewById(R.id.tabView);
		tabView.setTabs(tabItems, getFragmentManager());
	}

	// 设置状态栏颜色
	public final void setStatusBarColor(Activity activity, int statusColor){

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Window.setStatusBarColor exists from API 21 and needs
				// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect. Older releases keep their
				// default colour.
				Window window = activity.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(statusColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 用于设置广告布局
	@Override
	protected ViewGroup getBannerViewContainer() {
		// Found once and then cached.
		if (bannerContainer == null) {
			bannerContainer = ((LinearLayout) this.findViewById(R.id.banner_view_container));
		}
		return bannerContainer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setStatusBarColor(this, Color.parseColor("#292a2d"));
		// setupTabs needs this layout in place before it can find the TabView.
		setContentView(R.layout.activity_main);
		setupTabs();
		// 申请存储权限
		checkPermission(new PermissionCallback() {

			// Nothing runs once the storage permission is granted.
			@Override
			public void onGranted() {

			}
		}, R.string.Permission, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}
