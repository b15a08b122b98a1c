package tech.welbetec.mango.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tech.welbetec.mango.R;

/**
 * A small hint: an icon and a message that close themselves after a while.
 */
public final class HintDialog {

    private HintDialog() {
    }

    public static final class Builder {

        private final Context mContext;
        private final View mContentView;

        public final ImageView iconView;
        public final TextView messageView;
        /** How long the hint stays up, in milliseconds. */
        public int duration = 2000;
        /** Called when the hint closes. */
        public final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
            mContentView = View.inflate(context, R.layout.hint_dialog, null);
            iconView = mContentView.findViewById(R.id.iv_hint_icon);
            messageView = mContentView.findViewById(R.id.tv_hint_message);
        }

        public Context getContext() {
            return mContext;
        }

        public Dialog show() {
            Dialog dialog = new Dialog(mContext);
            dialog.setContentView(mContentView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnDismissListener(d -> {
                for (DialogInterface.OnDismissListener listener : dismissListeners) {
                    listener.onDismiss(d);
                }
            });
            dialog.show();
            mContentView.postDelayed(dialog::dismiss, duration);
            return dialog;
        }
    }
}
