/*
 * Lets the user type their own text and saves it under the key "editText" in the "mydata"
 * preferences, the same key the preset fragment writes. The field is filled from that key when the
 * view is created, and the confirm button stores the text and finishes the host activity.
 */
package com.prirozo.hanzi.ChangeFontAndWenZi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.huixie.copybook.R;
import com.prirozo.hanzi.BaseFragment;

public class CustomTextFragment extends BaseFragment {
    private Context context = getContext();
    private EditText editText;
    private ImageButton trueButton;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field initializer ran at construction, before the fragment was attached, so the
        // context is fetched again here before the preferences are opened.
        context = getContext();
        View view = inflater.inflate(R.layout.mytexframeng_xml, container, false);
        trueButton = (ImageButton) view.findViewById(R.id.trueBut);
        editText = (EditText) view.findViewById(R.id.editText);
        prefs = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Both branches show the stored text, falling back to the placeholder 请输入文字 when nothing
        // has been saved.
        if (prefs.getString("editText", "请输入文字").equals("请输入文字")) {
            editText.setText("请输入文字");
        } else {
            editText.setText(prefs.getString("editText","请输入文字"));
        }
        trueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input stores the placeholder rather than an empty string, so the next load
                // shows the hint text again. commit() writes synchronously, so the value is saved
                // before the activity finishes.
                if (editText.length() == 0) {
                    prefsEditor.putString("editText", "请输入文字");
                    prefsEditor.commit();
                } else {
                    prefsEditor.putString("editText", String.valueOf(editText.getText()));
                    prefsEditor.commit();
                }
                getActivity().finish();
            }
        });
        return view;
    }
}
