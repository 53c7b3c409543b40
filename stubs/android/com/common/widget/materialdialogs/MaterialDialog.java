// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog whose views are made in code from its Builder: title, content, progress bar, text input,
 * single-choice list or a RecyclerView, and positive/negative buttons. A button runs its callbacks
 * and then dismisses the dialog.
 */
public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallbackSingleChoice {
        /** Called when the choice is confirmed; returning false keeps the dialog open. */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder mBuilder;
    private final TextView mContentView;
    private EditText mInput;
    private RadioGroup mChoices;
    private Button mPositiveButton;
    private int mSelectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        mSelectedIndex = builder.selectedIndex;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        int pad = dp(24);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));

        TextView title = new TextView(c);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setText(builder.title);
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        title.setPadding(0, 0, 0, dp(16));
        root.addView(title);

        if (builder.progress) {
            ProgressBar bar = builder.progressHorizontal || !builder.indeterminate
                    ? new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal) : new ProgressBar(c);
            bar.setIndeterminate(builder.indeterminate);
            bar.setMax(builder.progressMax);
            root.addView(bar);
        }

        mContentView = new TextView(c);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(mContentView);
        setContent(builder.content);

        if (builder.inputCallback != null) {
            mInput = new EditText(c);
            if (builder.inputType != -1) {
                mInput.setInputType(builder.inputType);
            }
            mInput.setHint(builder.inputHint);
            mInput.setText(builder.inputPrefill);
            mInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updatePositiveEnabled();
                    if (mBuilder.alwaysCallInputCallback) {
                        mBuilder.inputCallback.onInput(MaterialDialog.this, s);
                    }
                }
            });
            root.addView(mInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.items != null) {
            mChoices = new RadioGroup(c);
            for (int i = 0; i < builder.items.length; i++) {
                RadioButton rb = new RadioButton(c);
                rb.setId(View.generateViewId());
                rb.setText(builder.items[i]);
                rb.setMinHeight(dp(48));
                final int index = i;
                rb.setOnClickListener(v -> mSelectedIndex = index);
                mChoices.addView(rb);
            }
            ScrollView scroll = new ScrollView(c);
            scroll.addView(mChoices);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setSelectedIndex(mSelectedIndex);
        }

        if (builder.adapter != null) {
            RecyclerView list = new RecyclerView(c);
            list.setLayoutManager(builder.layoutManager != null ? builder.layoutManager : new LinearLayoutManager(c));
            list.setAdapter(builder.adapter);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        mPositiveButton = addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCancelable(builder.cancelable);
        updatePositiveEnabled();
    }

    private int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    private Button addButton(LinearLayout row, CharSequence text, DialogAction action) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Button b = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        b.setText(text);
        b.setOnClickListener(v -> onButton(action));
        row.addView(b);
        return b;
    }

    private void onButton(DialogAction action) {
        boolean dismiss = mBuilder.autoDismiss;
        if (action == DialogAction.POSITIVE) {
            if (mBuilder.onPositive != null) {
                mBuilder.onPositive.onClick(this, action);
            }
            if (mBuilder.singleChoiceCallback != null && mChoices != null && mSelectedIndex >= 0
                    && mSelectedIndex < mBuilder.items.length) {
                dismiss &= mBuilder.singleChoiceCallback.onSelection(this,
                        mChoices.getChildAt(mSelectedIndex), mSelectedIndex, mBuilder.items[mSelectedIndex]);
            }
            if (mInput != null && !mBuilder.alwaysCallInputCallback) {
                mBuilder.inputCallback.onInput(this, mInput.getText());
            }
        }
        if (dismiss) {
            dismiss();
        }
    }

    private void updatePositiveEnabled() {
        if (mPositiveButton != null && mInput != null) {
            mPositiveButton.setEnabled(mBuilder.inputAllowEmpty || mInput.length() > 0);
        }
    }

    public void setContent(CharSequence content) {
        mContentView.setText(content);
        mContentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public EditText getInputEditText() {
        return mInput;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        if (mChoices != null) {
            if (index >= 0 && index < mChoices.getChildCount()) {
                mChoices.check(mChoices.getChildAt(index).getId());
            } else {
                mChoices.clearCheck();
            }
        }
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        boolean cancelable = true;
        boolean autoDismiss = true;
        boolean progress;
        boolean indeterminate;
        boolean progressHorizontal;
        int progressMax;
        int inputType = -1;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty;
        boolean alwaysCallInputCallback;
        InputCallback inputCallback;
        CharSequence[] items;
        int selectedIndex = -1;
        ListCallbackSingleChoice singleChoiceCallback;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;

        public Builder(Context context) {
            this.context = context;
        }

        private CharSequence text(int resId) {
            return resId == 0 ? null : context.getText(resId);
        }

        public Builder title(int resId) {
            return title(text(resId));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int resId) {
            return content(text(resId));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int resId) {
            positiveText = text(resId);
            return this;
        }

        public Builder negativeText(int resId) {
            negativeText = text(resId);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            progressMax = max;
            return this;
        }

        /** true: a horizontal bar, false: a spinner. */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            progressHorizontal = horizontal;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        /** The input callback runs on every text change instead of on the positive button. */
        public Builder alwaysCallInputCallback() {
            alwaysCallInputCallback = true;
            return this;
        }

        /** While the text is empty and allowEmpty is false, the positive button is disabled. */
        public Builder input(int hintRes, int prefillRes, boolean allowEmpty, InputCallback callback) {
            inputHint = text(hintRes);
            inputPrefill = text(prefillRes);
            inputAllowEmpty = allowEmpty;
            inputCallback = callback;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /** selectedIndex is checked at first; the callback gets the checked item on the positive button. */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        /** layoutManager null means a vertical LinearLayoutManager. */
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
