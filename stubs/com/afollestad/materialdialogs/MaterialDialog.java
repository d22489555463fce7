package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for material-dialogs' (com.afollestad.material-dialogs:core 0.9.6.0) MaterialDialog.
 * The served 0.9.6.0 is built on the old support library (android.support.v7 RecyclerView,
 * android.support.v4 ResourcesCompat), which this AndroidX build does not have, so it cannot load
 * here. Only what the app calls: a progress dialog with a title, a content line and a spinner.
 */
public class MaterialDialog extends Dialog {
    public final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        setCancelable(builder.cancelable);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (builder.progress) {
            layout.addView(new ProgressBar(builder.context));
        }
        TextView content = new TextView(builder.context);
        content.setText(builder.content);
        content.setPadding(pad, 0, 0, 0);
        layout.addView(content);
        setContentView(layout);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected boolean progress;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
