/*
 * Confirms the consent choice made in GDPRactivity. getIntent packs that choice into the intent as
 * a boolean extra, onCreate reads it back and chooses the agree or disagree text, and the close
 * button copies the result into StartPage's static fields before finishing.
 */
package com.selredor.rapstar.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selredor.rapstar.R;

public class GDPRresult extends AppCompatActivity {

    /**
     * Same key GDPRactivity uses, so the extra written by getIntent is the one read in onCreate.
     */
    private static final String RESULT_GDPR = "result_gdpr";
    private boolean resultGDPR;

    private TextView tvText;
    private LinearLayout llButtonClose;
    private TextView tvClose;

    /**
     * Static factory that ensures the extra is always set under the right key.
     */
    public static Intent getIntent(Context context, boolean isPersonalizedAds) {
        Intent intent = new Intent(context, GDPRresult.class);
        intent.putExtra(RESULT_GDPR, isPersonalizedAds);
        return intent;
    }

    private void initViews() {
        tvText = findViewById(R.id.tv_text);
        llButtonClose = findViewById(R.id.ll_button_close);
        tvClose = findViewById(R.id.tv_close);
    }

    private void prepareResult() {
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the text changes with the choice; the close button works the same either way.
        if (resultGDPR) {
            tvText.setText(getString(R.string.gdpr_agree_text));
        } else {
            tvText.setText(getString(R.string.gdpr_disagree_text));
        }


        String mystring= getString(R.string.gdpr_close).toUpperCase();
        SpannableString content = new SpannableString(mystring);
        content.setSpan(new UnderlineSpan(),0,content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvClose.setText(content);

        // The listener is on the whole layout around the close label, so a tap anywhere in it
        // closes the screen.
        llButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StartPage reads these static fields; saveGDPR = true marks that a choice has
                // been made.
                StartPage.resultGDPR = resultGDPR;
                StartPage.saveGDPR = true;
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdprresult);
        Intent intent = getIntent();
        // Defaults to false, the non-personalized case, if the extra is missing.
        resultGDPR = intent.getBooleanExtra(RESULT_GDPR, false);
        initViews();
        prepareResult();
    }
}
