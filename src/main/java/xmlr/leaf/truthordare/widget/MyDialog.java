/*
 * Builds a themed choice dialog from the dialog_choose layout, with the title shown in tv_tip and
 * three buttons: btn_truth, btn_dare and btn_cancel01. Callers give the nested Builder a title and
 * up to three listeners, then call create(), which inflates the layout, fills in the title and
 * wires only the buttons whose listener is non-null. The truth and dare buttons both report
 * BUTTON_POSITIVE, so they are told apart by which listener runs, while cancel reports
 * BUTTON_NEGATIVE. The returned dialog is not shown, and no handler dismisses it.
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
 * Adds no behaviour to Dialog; Builder.create() does all the setup.
 */
public class MyDialog extends Dialog {

    /**
     * Builder.create() uses this constructor with R.style.Dialog as the theme.
     */
    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Passes cancelable and the cancel listener through to Dialog; Builder does not use this
     * constructor.
     */
    protected MyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MyDialog(Context context) {
        super(context);
    }

    /**
     * Stores the title and the three listeners; create() reads them once to set the title and
     * decide which buttons get a handler.
     */
    public static class Builder {
        private Context mContext;
        private View mContentView;
        /**
         * Listener for btn_truth; it is called with BUTTON_POSITIVE.
         */
        private DialogInterface.OnClickListener mTruthButtonClickListener;
        /**
         * Listener for btn_dare; it is also called with BUTTON_POSITIVE.
         */
        private DialogInterface.OnClickListener mDareButtonClickListener;
        /**
         * Listener for btn_cancel01; it is called with BUTTON_NEGATIVE.
         */
        private DialogInterface.OnClickListener mCancelButtonClickListener;
        private String mTitle;
        /**
         * Set by create() and read by the handlers at click time, so a second create() on the same
         * Builder makes the first dialog's buttons report the newer dialog.
         */
        private MyDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * The title is applied only in create(); a call made after create() does not change a
         * dialog that has already been built.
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
        public Builder setTruthButton(DialogInterface.OnClickListener listener) {
            mTruthButtonClickListener = listener;
            return this;
        }
        public Builder setDareButton(DialogInterface.OnClickListener listener) {
            mDareButtonClickListener = listener;
            return this;
        }
        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            mCancelButtonClickListener = listener;
            return this;
        }
         /*
         * Create the custom dialog
         */
        public MyDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            mDialog = new MyDialog(mContext, R.style.Dialog);
            // Inflated with no parent; addContentView then gives it full width and wrapped height.
            View layout = inflater.inflate(R.layout.dialog_choose, null);
            mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_tip))
                    .setText(mTitle);
            // set truth button
            if (mTruthButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_truth))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Passes the dialog so the listener can dismiss it; truth and dare
                                // both use BUTTON_POSITIVE.
                                mTruthButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set dare button
            if (mDareButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_dare))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mDareButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set cancel button
            if (mCancelButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_cancel01))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Cancel is the only button here that reports BUTTON_NEGATIVE.
                                mCancelButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            mDialog.setContentView(layout);
            // Returned without being shown; the caller has to call show().
            return mDialog;
        }
    }
}
