// Shared helper of the stand-ins for Xiaomi's ad mediation SDK: the loaders' slot check, the
// placeholder that every stand-in ad shows and the dialog of the full-screen ones. A real Unity
// build brings the real SDK.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class StandInAd {
    /** How long a stand-in ad runs before it ends by itself. */
    public static final long DURATION_MS = 3000;

    /** What every stand-in loader shares: the slot it was made for. */
    public abstract static class Loader {
        protected final String slotId;

        protected Loader(Context context, String slotId) {
            this.slotId = slotId;
        }

        /** The stand-in has nothing to prepare. */
        public void onCreate() {
        }

        /** The error a load reports for a slot the SDK does not know (an empty id), else null. */
        protected MMAdError refusal() {
            return slotId == null || slotId.isEmpty() ? new MMAdError("unknown slot id") : null;
        }
    }

    /** A solid blue view with the word "Ad"; a click on it runs onClick. */
    public static View placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
        view.setOnClickListener(onClick);
        return view;
    }

    /** Runs task on the main looper once the ad's time is over. */
    public static void afterAd(Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, DURATION_MS);
    }

    /**
     * Opens a dialog over the activity holding the placeholder. When the ad's time is over and the
     * dialog is still open, onEnd runs and the dialog closes; its closing, however it comes, runs
     * onClosed.
     */
    public static Dialog showDialog(Activity activity, View.OnClickListener onClick, Runnable onEnd,
                                    DialogInterface.OnDismissListener onClosed) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, onClick));
        dialog.setOnDismissListener(onClosed);
        dialog.show();
        afterAd(() -> {
            if (dialog.isShowing()) {
                onEnd.run();
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
