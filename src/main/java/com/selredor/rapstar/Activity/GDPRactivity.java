/*
 * Shows the ad consent text with a tappable privacy link and two choices. Agree and Disagree each
 * store the choice as a boolean in a private preferences file and set the matching consent status
 * in the Google consent SDK. Each then opens GDPRresult carrying the same boolean and finishes
 * this screen.
 */
package com.selredor.rapstar.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.selredor.rapstar.R;

public class GDPRactivity extends AppCompatActivity {

    /**
     * This key must match the one in GDPRresult, because it names both the stored preference and
     * the intent extra.
     */
    private static final String RESULT_GDPR = "result_gdpr";

    private TextView tvText;
    private TextView tvYes;
    private TextView tvNo;


    private void prepareGDPR() {
        String nameApp = "Rap Life";
        String text = getString(R.string.gdpr_main_text, nameApp);
        String textLearnMore = "Learn more.";
        // The search is exact and case sensitive, so if the resource text lacks this English
        // phrase the index is -1.
        int beginLearnMore = text.indexOf(textLearnMore);
        String privacyUrl = "https://app-privacy.example/privacy.html";
        SpannableString spannabletext = new SpannableString(text);
        // The link is only attached when the text contains the "Learn more." phrase
        if (beginLearnMore >= 0) {
            // The span is end-exclusive, so it covers exactly the phrase: if the phrase started at
            // index 120 it would cover 120 to 131.
            spannabletext.setSpan(new URLSpan(privacyUrl), beginLearnMore, beginLearnMore + textLearnMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the URLSpan would be drawn but a tap on it would do nothing.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        tvText.setText(spannabletext);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the result screen starts and the consent status
                // is set before finish, so both are recorded whichever screen shows next.
                saveResultGDPR(GDPRactivity.this, true);
                Intent intent = GDPRresult.getIntent(GDPRactivity.this, true);
                startActivity(intent);
                ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                finish();
            }
        });

        // The disagree label is shown in upper case and underlined over its whole length.
        String mystring=getString(R.string.gdpr_disagree).toUpperCase();
        SpannableString content = new SpannableString(mystring);
        content.setSpan(new UnderlineSpan(),0,content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNo.setText(content, TextView.BufferType.SPANNABLE);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResultGDPR(GDPRactivity.this, false);
                Intent intent = GDPRresult.getIntent(GDPRactivity.this, false);
                startActivity(intent);
                ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                finish();
            }
        });

        String closeText=getString(R.string.gdpr_close).toUpperCase();
        SpannableString contentTwo = new SpannableString(closeText);
        contentTwo.setSpan(new UnderlineSpan(),0,contentTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    private void saveResultGDPR(Context context, boolean isPersonalizedAds) {
        // apply() writes the value in the background; a later read of the same preferences still
        // sees the new value.
        SharedPreferences sp = context.getSharedPreferences("appodeal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(RESULT_GDPR, isPersonalizedAds).apply();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpractivity);

        tvText = findViewById(R.id.tv_text);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);

        // The views must be found before prepareGDPR, which sets their text and listeners.
        prepareGDPR();
    }
}
