/*
 * Builds a themed dialog from the dialog_custom layout, with the title shown in tv_custom_tip and
 * two buttons, btn_enterQuestion and btn_enterGame. The nested Builder stores the title and one
 * DialogInterface listener per button. create() inflates the layout, fills in the title, wires
 * only the buttons whose listener is non-null, and returns the dialog without showing it. Both
 * buttons report BUTTON_POSITIVE, so the listener that runs is the only way to tell which button
 * was pressed. No handler dismisses the dialog; that is left to the listeners.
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
public class MyCustomDialog extends Dialog {

    public MyCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyCustomDialog(Context context) {
        super(context);
    }

    /**
     * Stores the title and two listeners; create() reads them once to set the title and decide
     * which buttons get a handler.
     */
    public static class Builder {
        private Context mContext;
        private View mContentView;
        /**
         * Listener for btn_enterQuestion; it must be non-null before create() for that button to
         * respond.
         */
        private DialogInterface.OnClickListener mOptionOneButtonClickListener;
        /**
         * Listener for btn_enterGame; it must be non-null before create() for that button to
         * respond.
         */
        private DialogInterface.OnClickListener mOptionTwoButtonClickListener;
        private String mTitle;
        /**
         * Set by create() and read by the handlers at click time, so calling create() again on the
         * same Builder redirects the earlier dialog's buttons to the newer dialog.
         */
        private MyCustomDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * The title is applied only in create(); setting it afterwards does not change a dialog
         * that has already been built.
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

         /**
         * Create the custom dialog
         */
        public MyCustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            mDialog = new MyCustomDialog(mContext, R.style.Dialog);
            // Inflated with no parent; addContentView then supplies full-width, wrap-height
            // LayoutParams.
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_custom_tip))
                    .setText(mTitle);
            // set enter question button
            if (mOptionOneButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_enterQuestion))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Passes the dialog so the listener can dismiss it; which is
                                // BUTTON_POSITIVE for both buttons.
                                mOptionOneButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set enter game button
            if (mOptionTwoButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_enterGame))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mOptionTwoButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            mDialog.setContentView(layout);
            // Returned without being shown; the caller has to call show().
            return mDialog;
        }
    }
}
