/*
 * Builds a themed dialog from the dialog_add layout, which has a title, the text field et_content,
 * two add buttons and a cancel button. Callers set the title and listeners on the nested Builder
 * and then call create(), which inflates the layout, fills in the title and wires only the buttons
 * whose listener is non-null. When an add button is clicked, the current text of et_content is
 * read, trimmed and passed with the dialog to the matching OnAddClickClass, so the text is taken
 * at click time, not at create time. The dialog never dismisses itself; a listener has to do that
 * through the DialogInterface it receives.
 */
package xmlr.leaf.truthordare.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import xmlr.leaf.truthordare.R;

/**
 * Adds no behaviour to Dialog; all layout and button setup is done in Builder.create().
 */
public class MyAddDialog extends Dialog {

    /**
     * Builder.create() uses this constructor with R.style.Dialog as the theme.
     */
    public MyAddDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyAddDialog(Context context) {
        super(context);
    }

    /**
     * Stores the title and listeners for create(). Its fields stay in use after create() returns,
     * because the click handlers read them each time a button is pressed.
     */
    public static class Builder {
        private Context mContext;
        private View mContentView;
        /**
         * Listener for btn_addTruth; it receives the trimmed text from et_content.
         */
        private OnAddClickClass mOptionOneButtonClickListener;
        /**
         * Listener for btn_addDare; it receives the trimmed text from et_content.
         */
        private OnAddClickClass mOptionTwoButtonClickListener;
        /**
         * Listener for btn_cancel3; the handler passes BUTTON_POSITIVE to it as which.
         */
        private android.content.DialogInterface.OnClickListener mCancelButtonClickListener;
        private String mTitle;
        /**
         * Set by each create() and read by the handlers when clicked, so a second create() on the
         * same Builder makes the first dialog's buttons report the newer dialog.
         */
        private MyAddDialog mDialog;
        /**
         * The most recently inflated layout. The add handlers look up et_content in it on each
         * click, so they read from the newest dialog's field.
         */
        private View layout;
        /**
         * Both add handlers write this field, so it holds the text from whichever add button was
         * clicked last.
         */
        private String content;

        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * The title is read only inside create(), so it has to be set before that call to appear.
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

        /**
         * Must be non-null before create(), or btn_addTruth gets no click handler. If the listener
         * is replaced after create(), the new one is still used, because the handler reads this
         * field on each click.
         */
        public Builder setOptionOneButton(OnAddClickClass listener) {
            mOptionOneButtonClickListener = listener;
            return this;
        }
        /**
         * Must be non-null before create(), or btn_addDare gets no click handler.
         */
        public Builder setOptionTwoButton(OnAddClickClass listener) {
            mOptionTwoButtonClickListener = listener;
            return this;
        }
        public Builder setCancelButton(android.content.DialogInterface.OnClickListener listener) {
            mCancelButtonClickListener = listener;
            return this;
        }
         /*
         * Create the custom dialog
         */
        public MyAddDialog create() {
            // The layout is inflated with a null parent, so its size comes from the LayoutParams
            // given to addContentView: full width, wrapped height.
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            mDialog = new MyAddDialog(mContext, R.style.Dialog);
            layout = inflater.inflate(R.layout.dialog_add, null);
            mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_custom_tip3))
                    .setText(mTitle);
            // set truth button
            if (mOptionOneButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_addTruth))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The text is read and trimmed on each click: "  sing a song "
                                // becomes "sing a song". An empty field gives "", which is still
                                // passed on, so rejecting empty text is left to the listener.
                                content = ((EditText) layout.findViewById(R.id.et_content)).getText().toString().trim();
                                mOptionOneButtonClickListener.onClick(mDialog, content);
                            }
                        });
            }
            // set dare button
            if (mOptionTwoButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_addDare))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Same read as the truth button; only the listener that receives
                                // the text is different.
                                content = ((EditText) layout.findViewById(R.id.et_content)).getText().toString().trim();
                                mOptionTwoButtonClickListener.onClick(mDialog, content);
                            }
                        });
            }
            // set cancel button
            if (mCancelButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btn_cancel3))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mCancelButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            mDialog.setContentView(layout);
            // The dialog is returned without being shown; the caller has to call show().
            return mDialog;
        }
    }

    /**
     * Callback for the two add buttons. It receives the dialog and the trimmed text instead of a
     * button index.
     */
    public interface OnAddClickClass {
        void onClick(DialogInterface dialog, String content);
    }

    /**
     * Adapts an OnAddClickClass to DialogInterface.OnClickListener, passing on the content fixed
     * at construction and ignoring which.
     */
    class OnAddClick implements android.content.DialogInterface.OnClickListener{
        String mContent;
        OnAddClickClass mListener;

        public OnAddClick(String content, OnAddClickClass listener){
            mContent = content;
            mListener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // With a null listener, the click does nothing.
            if(mListener != null){
                mListener.onClick(dialog, mContent);
            }
        }
    }
}
