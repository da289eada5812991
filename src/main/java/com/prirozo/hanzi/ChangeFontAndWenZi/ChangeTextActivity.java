/*
 * Hosts two tabs for choosing the practice text: a custom-text fragment and a preset-verse
 * fragment, swapped inside R.id.content. onCreate creates the custom fragment before initViews,
 * which adds it at once. The preset fragment is created on the first tap of its tab. Each tab tap
 * restyles both buttons and indicator images, hides the other fragment, and adds or shows its own
 * in a single transaction, so a hidden fragment keeps its instance. The fragments themselves save
 * the choice and finish this activity.
 */
package com.prirozo.hanzi.ChangeFontAndWenZi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.huixie.copybook.R;

public class ChangeTextActivity extends Activity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    /**
     * Created in onCreate before initViews runs, and added there as the first visible tab.
     */
    private Fragment customFragment;
    /**
     * Stays null until the preset tab is first tapped. onClick checks for null to decide between
     * adding the fragment and just showing it.
     */
    private Fragment presetFragment;
    private Button myTextButton;
    private Button defaultTextButton;
    private ImageView myTextSelected;
    private ImageView defaultTextSelected;
    private ImageButton backButton;
    /**
     * Same status-bar tint as in the font picker: applied only from API 21, with the flag needed
     * for the color to show, and any exception printed and ignored.
     */
    public final void applyStatusBarColor(Activity activity, int statusColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh transaction is begun on every click, but it is committed only in the two tab
        // cases. The back case finishes without committing it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.mytexBut:
                // Selected look for the left tab: the seledlefbut background with the same dark
                // color as the status bar, while the right tab gets unseledrigbut and brown text.
                // The tab below mirrors this.
                myTextButton.setBackground(getResources().getDrawable(R.drawable.seledlefbut));
                myTextButton.setTextColor(Color.parseColor("#292a2d"));
                defaultTextButton.setBackground(getResources().getDrawable(R.drawable.unseledrigbut));
                defaultTextButton.setTextColor(Color.parseColor("#9f7b63"));
                myTextSelected.setVisibility(View.VISIBLE);
                defaultTextSelected.setVisibility(View.INVISIBLE);
                // Hiding the other fragment first keeps only one fragment visible in R.id.content
                // after the commit.
                if (presetFragment != null) {
                    transaction.hide(presetFragment);
                }
                if (customFragment == null) {
                    transaction.add(R.id.content, customFragment);
                } else {
                    transaction.show(customFragment);
                }
                transaction.commit();
                break;
            case R.id.morentexBut:
                defaultTextButton.setBackground(getResources().getDrawable(R.drawable.seledrigbut));
                myTextButton.setBackground(getResources().getDrawable(R.drawable.unseledlefbut));
                myTextButton.setTextColor(Color.parseColor("#9f7b63"));
                defaultTextButton.setTextColor(Color.parseColor("#292a2d"));
                myTextSelected.setVisibility(View.INVISIBLE);
                defaultTextSelected.setVisibility(View.VISIBLE);
                if (customFragment != null) {
                    transaction.hide(customFragment);
                }
                if (presetFragment == null) {
                    // Built and added only once. Later taps show this same instance instead of
                    // stacking a new one.
                    presetFragment = new PresetTextFragment();
                    transaction.add(R.id.content, presetFragment);
                } else {
                    transaction.show(presetFragment);
                }
                transaction.commit();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    void initViews() {
        myTextButton = (Button) findViewById(R.id.mytexBut);
        defaultTextButton = (Button) findViewById(R.id.morentexBut);
        backButton = (ImageButton) findViewById(R.id.back);
        myTextSelected = (ImageView) findViewById(R.id.mytexSele);
        defaultTextSelected = (ImageView) findViewById(R.id.morentexSele);
        // The initial indicator state matches the custom tab, which is added at the end of this
        // method.
        myTextSelected.setVisibility(View.VISIBLE);
        defaultTextSelected.setVisibility(View.INVISIBLE);
        myTextButton.setOnClickListener(ChangeTextActivity.this);
        defaultTextButton.setOnClickListener(ChangeTextActivity.this);
        backButton.setOnClickListener(ChangeTextActivity.this);
        // Adds the custom fragment without hiding anything, since no other fragment exists yet.
        // This relies on onCreate assigning customFragment before calling initViews.
        fragmentManager.beginTransaction().add(R.id.content, customFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changetext_xml);
        getActionBar().hide();
        applyStatusBarColor(this, Color.parseColor("#292a2d"));
        // fragmentManager and customFragment must both be set before initViews, which uses them.
        fragmentManager = getFragmentManager();
        customFragment = new CustomTextFragment();
        initViews();

    }
}
