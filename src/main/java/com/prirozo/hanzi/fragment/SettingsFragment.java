/*
 * Shows a settings screen with two buttons, where the rating button opens a custom confirm dialog
 * whose rate action sends the user to the app's store page. onCreateView wires both buttons to
 * onClick, which calls showDialog for the rating button. showDialog builds a ConfirmDialog, and
 * its onCreate inflates the layout and wires its two image buttons. The outer dialog field is
 * shared with the inner class, which uses it to dismiss itself.
 */
package com.prirozo.hanzi.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.huixie.copybook.R;
import com.prirozo.hanzi.BaseFragment;

public class SettingsFragment extends BaseFragment implements View.OnClickListener{

    private View rootView;
    private Button ratingButton;
    private Button feedbackButton;
    private Context context=getContext();
    private ConfirmDialog dialog;

    public SettingsFragment(){}

    public static  SettingsFragment newInstance(){ return new SettingsFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        // getContext() can return null before the fragment is attached, so the context is read
        // again here; goRated needs it for the package name.
        context=getContext();
        rootView=inflater.inflate(R.layout.set_view,container,false);

        feedbackButton=(Button)rootView.findViewById(R.id.yijianBut);
        ratingButton=(Button)rootView.findViewById(R.id.pinfengBut);

        feedbackButton.setOnClickListener(this);
        ratingButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pinfengBut:
                showDialog();//显示评分对话框
                break;
            case R.id.yijianBut:
                break;
        }
    }


    //定义跳转到市场的方法
    private void goRated(){
        Uri uri=Uri.parse("market://details?id="+context.getPackageName());
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            startActivity(intent);
        } catch (ActivityNotFoundException e){
            Toast.makeText(getActivity(), "您没有安装任何应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    //使用Dialog类定义评分对话框
    protected void showDialog() {
        // A new dialog is built on every tap and kept in the dialog field, which
        // ConfirmDialog.onClick uses to dismiss it.
        dialog = new ConfirmDialog(getActivity(), R.style.mystyle, R.layout.savedialog);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });
        dialog.show();
    }

    //继承Dialog类编写该对话框
    class ConfirmDialog extends Dialog implements View.OnClickListener{

        /**
         * Layout resource applied in onCreate rather than the constructor, so the buttons exist
         * only once show() has run onCreate.
         */
        int layoutRes;
        Context context;

        private ImageButton rateButton;
        private ImageButton closeButton;

        public ConfirmDialog(Context context, int theme,  int resLayout) {
            super(context, theme);
            this.context=context;
            this.layoutRes=resLayout;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // pt_cancal is the button wired as rateButton: it opens the store page and then
                // closes the dialog.
                case R.id.pt_cancal:
                    goRated();
                    // Dismisses through the outer field, which refers to this same instance when
                    // it was created by showDialog.
                    dialog.dismiss();
                    break;
                case R.id.pt_delect:
                    dialog.dismiss();
                    break;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Views must be looked up after setContentView; before it, findViewById would find
            // nothing to wire.
            setContentView(layoutRes);
            rateButton=(ImageButton)findViewById(R.id.pt_cancal);
            closeButton=(ImageButton)findViewById(R.id.pt_delect);

            rateButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }
    }
}
