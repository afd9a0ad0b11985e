package com.ralvarex;

import android.app.Dialog;
import android.content.Context;

import com.ralvarex.game.game2.R;

/**
 * The consent dialog; SplashActivity finds its views, fills the tips and handles both buttons.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_splash);
    }
}
