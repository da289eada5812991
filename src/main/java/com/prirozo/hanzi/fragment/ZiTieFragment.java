/*
 * Lets the user type text for a copybook sheet, save it, and open either the sheet display or a
 * font picker. The text and the chosen font number live in the private "mydata" SharedPreferences
 * under ziTieText and fontNum. onCreateView reads the text back, onClick writes it, and
 * onActivityResult stores the font returned by the picker, which is started with request code 3.
 */
package com.prirozo.hanzi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.huixie.copybook.R;
import com.prirozo.hanzi.BaseFragment;
import com.prirozo.hanzi.ChangeFontAndWenZi.ChangeFontActivity;
import com.prirozo.hanzi.ShowZiTieActivity;

public class ZiTieFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private ImageButton tieButton;
    private Button makeButton;
    private EditText textInput;
    private Context context=getContext();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ZiTieFragment(){}

    public static ZiTieFragment newInstance(){return new ZiTieFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        context=getContext();
        rootView=inflater.inflate(R.layout.zitie_view,container,false);

        tieButton=(ImageButton) rootView.findViewById(R.id.ziTieBut);
        makeButton=(Button) rootView.findViewById(R.id.makeZiTieBut);
        textInput=(EditText) rootView.findViewById(R.id.editText);

        // preferences and editor are set only here and reused by onClick and onActivityResult, so
        // both handlers depend on onCreateView having run first.
        preferences=context.getSharedPreferences("mydata",context.MODE_PRIVATE);
        editor=preferences.edit();

        // Shows the default prompt when nothing is saved or the saved text equals the prompt;
        // otherwise it restores the saved text.
        if (preferences.getString("ziTieText","请输入文字").equals("请输入文字")){
            textInput.setText("请输入文字");
        } else {
            textInput.setText(preferences.getString("ziTieText","请输入文字"));
        }

        tieButton.setOnClickListener(this);
        makeButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only font picker results (request 3) that return an Intent; a pick that returns
        // no data leaves fontNum unchanged.
        if (requestCode==3&&data!=null){
            // If the result lacks fontTypeNum, this falls back to the host activity's own "num"
            // extra, and to 0 if that is also missing.
            int fontNum=data.getIntExtra("fontTypeNum",getActivity().getIntent().getIntExtra("num",0));

            Log.e("fontNum", String.valueOf(fontNum));

            editor.putInt("fontNum",fontNum);
            // commit() writes synchronously, so the font is stored before the toast appears.
            editor.commit();

            Toast.makeText(context,"字体已修改",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.makeZiTieBut:
                startActivityForResult(new Intent(getActivity(), ChangeFontActivity.class),3);
                break;
            case R.id.ziTieBut:
                // The typed text is saved under ziTieText before the display activity starts, and
                // the same text is restored the next time this view is created.
                editor.putString("ziTieText",String.valueOf(textInput.getText()));
                editor.commit();
                startActivity(new Intent(getActivity(), ShowZiTieActivity.class));
                break;
        }
    }
}
