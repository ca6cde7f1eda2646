/*
 * Builds the question dialog. The Builder collects a title, content and two click listeners.
 * create inflates the layout, fills the two text views, wires only the buttons whose listeners
 * were set, and returns the dialog without showing it. Each button passes the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener, so the listener decides what happens next.
 * The setters must be called before create, which reads the fields once.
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
 * Shows the chosen player's question, built from dialog_question: truth or dare as the title, the
 * question below, and done and cancel buttons.
 */
public class MyQuestionDialog extends Dialog {

    public MyQuestionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener mCompleteButtonClickListener;
        private DialogInterface.OnClickListener mCancelButtonClickListener;
        private String mTitle;
        private String mContent;
        /**
         * Kept in a field so the click handlers, which run after create has returned, can hand
         * this dialog to the listeners.
         */
        private MyQuestionDialog mDialog;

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
        /**
         * Sets the listener for btn_complete, reported as BUTTON_POSITIVE.
         */
        public Builder setCopleteButton(DialogInterface.OnClickListener listener) {
            mCompleteButtonClickListener = listener;
            return this;
        }
        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            mCancelButtonClickListener = listener;
            return this;
        }
        /*
         * Create the custom dialog. The buttons call their listeners and do not dismiss.
         */
        public MyQuestionDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog themes the window; each call to create makes a fresh dialog.
            mDialog = new MyQuestionDialog(mContext, R.style.Dialog);
            // Inflated with no parent, so the root's layout params are not applied; setContentView
            // then places it in the dialog's window.
            View layout = inflater.inflate(R.layout.dialog_question, null);
            ((TextView) layout.findViewById(R.id.tv_question_title)).setText(mTitle);
            ((TextView) layout.findViewById(R.id.tv_question_content)).setText(mContent);
            // Without a listener the button gets no click handler from this code.
            if (mCompleteButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_complete))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mCompleteButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            if (mCancelButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_question_cancel))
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
