/*
 * Launch screen that gates the game behind a consent dialog. onCreate fixes the font scale, shows
 * the splash layout and calls check, which reads a stored consent flag through SPUtil. Without
 * that flag, showPrivacy opens a SplashDialog whose text has two tappable phrases leading to
 * ProtocolActivity and PrivacyActivity. Its buttons either store the flag as true and go on, or
 * store false and close. Once the flag is true, later launches go straight to AppActivity, and the
 * splash finishes itself whenever it hands off.
 */
package com.ralvarex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvarex.game.PrivacyActivity;
import com.ralvarex.game.ProtocolActivity;
import com.ralvarex.game.game2.R;
import com.ralvarex.game.util.SPUtil;

public class SplashActivity extends Activity {

    /**
     * Key under which SPUtil keeps the consent answer; check reads it and the dialog buttons write
     * it.
     */
    private final String SP_PRIVACY  = "sp_privacy";
    /**
     * Delay in milliseconds used by showSplash; 0 makes it skip the wait.
     */
    private static int   SPLASH_DURATION  = 2000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //避免系统字体对app的影响
        Configuration configuration = getResources().getConfiguration();
        // Pinning fontScale at 1.0 before setContentView means the layout inflated next uses
        // unscaled sp sizes, even with the system text size set to, say, 1.3.
        configuration.fontScale = 1.0f;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_splash);

        check();
    }

    private void check() {
        // A missing value reads as false, so a first launch, with nothing stored, shows the
        // dialog.
        boolean privacyMarked = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        if (!privacyMarked) {
            showPrivacy();
        }else {
            startAppActivity();
        }
    }

    private void showSplash()  {
        // With 0 the layout and the delay are skipped and the app starts at once; with 2000 the
        // splash layout stays for two seconds before the app starts.
        if(SPLASH_DURATION==0)
        {
            startAppActivity();
            return;
        }
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(() -> startAppActivity(), SPLASH_DURATION);
    }

    private void showPrivacy()  {
        SplashDialog splashDialog = new SplashDialog(SplashActivity.this);
        // These ids are looked up in the dialog's content, not in the activity's layout.
        TextView     tv_privacy   = splashDialog.findViewById(R.id.tv_privacy_tips);
        TextView     btn_enter    = splashDialog.findViewById(R.id.btn_enter);
        TextView     btn_exit     = splashDialog.findViewById(R.id.btn_exit);
        splashDialog.show();

        String  tips     = getResources().getString(R.string.privacy_tips);
        String  text1    = getResources().getString(R.string.privacy_tips_key1);
        String  text2    = getResources().getString(R.string.privacy_tips_key2);
        // Both key phrases must appear inside tips, since indexOf gives -1 otherwise and setSpan
        // rejects a negative start. For example, with tips "Read A and B" and text1 "A", index1 is
        // 5 and the span covers 5..6.
        int     index1   = tips.indexOf(text1);
        int     index2   = tips.indexOf(text2);
        SpannableString spanstr =new SpannableString(tips);
        // Color spans and click spans cover the same ranges. The blue comes from these color spans
        // because the click spans' updateDrawState below doesn't apply the default link color.
        spanstr.setSpan(new ForegroundColorSpan(SplashActivity.this.getResources().getColor(R.color.colorBlue)),index1,index1+text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanstr.setSpan(new ForegroundColorSpan(SplashActivity.this.getResources().getColor(R.color.colorBlue)),index2,index2+text2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanstr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //添加App服务协议
                Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link styling;
                // only the underline is set, and it is set off.
                ds.setUnderlineText(false);
            }
        }, index1, index1+text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanstr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //添加App隐私协议
                Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index2, index2+text2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_privacy.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it onClick
        // never fires.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(spanstr);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = splashDialog.getWindow().getAttributes();
        // The dialog is 70% of the screen width; a 1080 px wide screen gives 756.
        lp.width = (int) (dm.widthPixels * 0.7);
        // Converts 26dp to pixels with rounding, then negates it: density 3.0 gives 78.5, cast to
        // 78, so y is -78.
        lp.y = -(int)(getResources().getDisplayMetrics().density * 26 + 0.5f);
        splashDialog.getWindow().setAttributes(lp);
        btn_exit.setOnClickListener(v -> {
            splashDialog.dismiss();
            // Storing false leaves check's answer unchanged, so the dialog appears again on the
            // next launch; finish closes the splash without starting the app.
            SPUtil.put(SplashActivity.this, SP_PRIVACY,false);
            finish();
        });
        btn_enter.setOnClickListener(v -> {
            splashDialog.dismiss();
            // Once true is stored, check skips the dialog on every later launch.
            SPUtil.put(SplashActivity.this, SP_PRIVACY,true);
            startAppActivity();
        });
    }

    private void startAppActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from AppActivity doesn't return
        // to it.
        finish();
    }

}
