/*
 * Reuses the dialog_custom2 layout and turns it into a confirm/cancel dialog. create() relabels
 * btn_setCustomQ with R.string.confirm and btn_getCustomQ with R.string.cancel, even when no
 * listener is set. It then wires the first button to report BUTTON_POSITIVE and the second to
 * report BUTTON_NEGATIVE, so one listener can serve both buttons by checking which. As in the
 * sibling dialogs, only buttons with a non-null listener get a handler, and the dialog is returned
 * without being shown or dismissed. A change to dialog_custom2 also changes MyCustomDialog2.
 */
package xmlr.leaf.truthordare.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import xmlr.leaf.truthordare.R;

/**
 * Adds no behaviour to Dialog; all setup is done in Builder.create().
 */
public class MyCustomDialog3 extends Dialog {

    public MyCustomDialog3(Context context, int theme) {
        super(context, theme);
    }

    public MyCustomDialog3(Context context) {
        super(context);
    }

    /**
     * Stores the title and the confirm and cancel listeners; create() reads them once to decide
     * which buttons get handlers.
     */
    public static class Builder {
        private Context mContext;
        private View mContentView;
        /**
         * Confirm listener; it is called with BUTTON_POSITIVE.
         */
        private DialogInterface.OnClickListener mOptionOneButtonClickListener;
        /**
         * Cancel listener; it is called with BUTTON_NEGATIVE.
         */
        private DialogInterface.OnClickListener mOptionTwoButtonClickListener;
        private String mTitle;
        /**
         * Set by create() and read by the handlers when clicked, so calling create() again on the
         * same Builder redirects the earlier dialog's buttons to the newer dialog.
         */
        private MyCustomDialog3 mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * The title is applied only in create(), so it has to be set first.
         */
        public Builder setTitle(int title) {
            this.mTitle = (String) mContext.getText(title);
            return this;
        }
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }
        public Builder setContentView(View v) {
            this.mContentView = v;
            return this;
        }
        public Builder setOptionOneButton(DialogInterface.OnClickListener listener) {
            mOptionOneButtonClickListener = listener;
            return this;
        }
        public Builder setOptionTwoButton(DialogInterface.OnClickListener listener) {
            mOptionTwoButtonClickListener = listener;
            return this;
        }
        /*
         * Create the custom dialog
         */
        public MyCustomDialog3 create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            mDialog = new MyCustomDialog3(mContext, R.style.Dialog);
            // The same layout as MyCustomDialog2; the two buttons are only relabelled below, so
            // their ids keep their original names.
            View layout = inflater.inflate(R.layout.dialog_custom2, null);
            // The view is added at full width and wrapped height, because it was inflated with no
            // parent.
            mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_custom_tip2))
                    .setText(mTitle);
            ((Button) layout.findViewById(R.id.btn_setCustomQ)).setText(mContext.getString(R.string.confirm));
            ((Button) layout.findViewById(R.id.btn_getCustomQ)).setText(mContext.getString(R.string.cancel));
            // set confirm button
            if (mOptionOneButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_setCustomQ))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Confirm reports BUTTON_POSITIVE; any dismissal is up to the
                                // listener.
                                mOptionOneButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set cancel button
            if (mOptionTwoButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_getCustomQ))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Cancel reports BUTTON_NEGATIVE, which lets a single listener set
                                // for both buttons tell them apart.
                                mOptionTwoButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            mDialog.setContentView(layout);
            // Returned without being shown; the caller has to call show().
            return mDialog;
        }
    }
}
