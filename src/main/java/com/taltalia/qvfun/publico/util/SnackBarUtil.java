/*
 * Shows Material Snackbars in the app's background and text colors, resolved through the
 * application instance rather than the anchor's context. Show and ShowL differ only in duration.
 * getNewInstance applies the default colors but returns the Snackbar unshown, so the caller can
 * add actions or show it later.
 */
package com.taltalia.qvfun.publico.util;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.taltalia.qvfun.R;
import com.taltalia.qvlib.base.QvBaseApp;

public class SnackBarUtil {

    public static void Show(View anchor, String text){
        Show(anchor, text, R.color.snackBarBackground,  R.color.snackBarText, Snackbar.LENGTH_SHORT);
    }

    public static void ShowL(View anchor, String text){
        Show(anchor, text, R.color.snackBarBackground,  R.color.snackBarText, Snackbar.LENGTH_LONG);
    }

    public static Snackbar getNewInstance(View anchor, String text, int duration){
        Snackbar snackbar = Snackbar.make(anchor, text, duration);

        View sanckbarView = snackbar.getView();
        sanckbarView.setBackgroundColor(QvBaseApp.getInstance().getResources().getColor(R.color.snackBarBackground));
        // Finds the message TextView by the Material library's snackbar_text id in order to
        // recolor it.
        TextView textView = sanckbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(QvBaseApp.getInstance().getResources().getColor(R.color.snackBarText));

        return snackbar;
    }

    /**
     * backgroundColor and textColor are color resource ids, not ARGB values, because both are
     * passed through getColor.
     */
    public static void Show(View anchor, String text, int backgroundColor, int textColor, int duration) {
        Snackbar snackbar = Snackbar.make(anchor, text, duration);

        View sanckbarView = snackbar.getView();
        sanckbarView.setBackgroundColor(QvBaseApp.getInstance().getResources().getColor(backgroundColor));

        TextView textView = sanckbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(QvBaseApp.getInstance().getResources().getColor(textColor));

        snackbar.show();
    }
}
