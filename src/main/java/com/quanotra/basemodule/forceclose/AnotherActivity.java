/*
 * Shows a crash screen built from an error string in the launching intent plus every entry in
 * LogBuffer, and lets the user email that combined text. onCreate assembles the title, the report
 * text and the button label. The button's listener keeps the same StringBuilder, so the email
 * carries the report shown on screen.
 */
package com.quanotra.basemodule.forceclose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.log.db.LogPojo;

import app.log.LogBuffer;

import app.utils.AppUtils;

import java.util.List;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class AnotherActivity extends AppCompatActivity {

    private Button sendButton;
    private TextView errorText;

    /**
     * ACTION_SENDTO with a mailto URI targets apps that handle mailto links; the chooser lets the
     * user pick one, and the report goes in as the body text.
     */
    private void sendEmail(String error) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@mail.example", null));
        intent.putExtra(Intent.EXTRA_TEXT, error);
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private void onSendClicked(StringBuilder error, View view) {
        sendEmail(error.toString());
    }

    /**
     * Builds the result by concatenation; a code point above 0xFFFF, such as 0x1F64F, becomes a
     * surrogate pair, so three repeats give a string of six chars.
     */
    public String repeatCodePoint(int codePoint, int times) {
        String res = "";
        for (int i = 0; i < times; i++) {
            res += new String(Character.toChars(codePoint));
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setup the UI
        setContentView(LayoutIds.module_exception_handler);
        ScrollView errorViewConatainer = findViewById(ViewIds.etErrorView);
        String smiley = repeatCodePoint(0x1F64F, 3);
        TextView tvTitle = findViewById(ViewIds.tvErrorTitle);
        String text = getString(StringIds.ooops_error_msg1);
        text += smiley + ". ";
        text += getString(StringIds.ooops_error_msg2);
        tvTitle.setText(text);
        sendButton = findViewById(ViewIds.ibSendException);
        errorText = errorViewConatainer.findViewById(ViewIds.error);
        // The intent must carry an "error" string extra, since StringBuilder(String) throws on
        // null.
        StringBuilder error = new StringBuilder(getIntent().getStringExtra("error"));
        try {
            List<LogPojo> logPojos = LogBuffer.getLogs();
            for (int i = 0; i < logPojos.size(); i++) {
                // Each entry adds its toString form and a newline, for example "E/Net: timeout".
                error.append(logPojos.get(i) + "\n");
            }
        } catch (Exception e) {
            AppUtils.logErrorAndNotify(this, "Hello", e.toString(), false);
        }
        errorText.setText(error.toString());
        sendButton.setText(smiley + " " + getString(StringIds.ooops_btn_error_text) + " " + smiley);
        sendButton.setOnClickListener((View view) -> onSendClicked(error, view));
    }
}
