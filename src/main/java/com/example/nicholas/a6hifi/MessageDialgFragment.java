/*
 * Builds the first-run privacy dialog: a text with two highlighted ranges that open the policy and
 * the agreement in MeZtActivity. Agreeing stores first=1 in the user6Hifi preferences and
 * dismisses the dialog; refusing kills the app's process.
 */
package com.example.nicholas.a6hifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class MessageDialgFragment extends DialogFragment {
    private TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog, null);
        textView = view.findViewById(R.id.dialog_text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());   //设置TextView点击事件生效

        SpannableStringBuilder spanStr = new SpannableStringBuilder(
                "欢迎您使用6hifi音响APP！我们非常重视用户的隐私和个人信息保护。您在使用我们的产品与/或服务时，我们可能会收集和使用您的相关信息。我们希望通过《6HIFI APP隐私政策》和《6HIFI用户协议》向您说明在您使用我们的产品与/或服务时我们如何收集、使用、保存、共享和转移这些信息，以及我们为您提供的访问、更新、删除和保护这些信息的方式。");

        // The offsets 74 to 89 and 90 to 101 are fixed character positions in the text above. The
        // colour spans and click spans share them, so any change to the wording means moving all
        // four spans.
        spanStr.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 74,89,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spanStr.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 90,101,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // This clickable span covers the same range as the first colour span, so the highlighted
        // title opens the policy page.
        spanStr.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        MeZtActivity.startWeb(getActivity(), "6HIFI APP隐私政策", "http://audiostore.example/policy/policy.html");
                    }
                },
                74,
                89,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Covers the second highlighted range and opens the agreement page.
        spanStr.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        MeZtActivity.startWeb(getActivity(), "6HIFI APP用户协议", "http://audiostore.example/policy/protocol.html");
                    }
                },
                90,
                101,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        textView.setText(spanStr);

        return new AlertDialog.Builder(getActivity())
                .setTitle("6HIFI APP隐私政策")
                .setView(view)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final SharedPreferences.Editor editor = getActivity().getSharedPreferences("user6Hifi",
                                Context.MODE_PRIVATE).edit();
                        // Stores the acceptance flag in the same preference file where
                        // LoginActivity stores the uid; commit writes it before the dialog is
                        // dismissed.
                        editor.putInt("first", 1);
                        editor.commit();
                        dismiss();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusal ends the whole process rather than just closing the dialog.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).show();
    }
}
