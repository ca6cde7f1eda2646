/*
 * Builds the dialog that shows one question. The Builder collects a title, content and one cancel
 * listener. create inflates the layout, fills both text views, wires the cancel button only if a
 * listener was set, and returns the dialog unshown. The button passes the dialog and
 * BUTTON_NEGATIVE to the listener, which decides whether to dismiss. Setters must come before
 * create, which reads the fields once.
 */
package xmlr.leaf.truthordare.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import xmlr.leaf.truthordare.R;

/**
 * Shows one question, built from dialog_show: its type as the title, its content below, and a
 * cancel button.
 */
public class MyShowDialog extends Dialog {

    public MyShowDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener mCancelButtonClickListener;
        private String mTitle;
        private String mContent;
        /**
         * Kept so the click handler, which runs after create returns, can pass this dialog to the
         * listener.
         */
        private MyShowDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }
        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }
        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            mCancelButtonClickListener = listener;
            return this;
        }
        /*
         * Create the custom dialog. The button calls its listener and does not dismiss.
         */
        public MyShowDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog themes the window; each create builds a new dialog.
            mDialog = new MyShowDialog(mContext, R.style.Dialog);
            // Inflated with no parent; setContentView then puts it in the dialog's window.
            View layout = inflater.inflate(R.layout.dialog_show, null);
            ((TextView) layout.findViewById(R.id.tv_show_title)).setText(mTitle);
            ((TextView) layout.findViewById(R.id.tv_show_content)).setText(mContent);
            // With no listener set, the cancel button gets no handler here.
            if (mCancelButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_show_cancel))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mCancelButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            mDialog.setContentView(layout);
            return mDialog;
        }
    }
}
