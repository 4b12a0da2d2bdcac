/*
 * AlertView.Builder gathers texts and a listener, and build() copies them into final fields. The
 * first show() builds the view tree once through createView and adds it to the activity's content
 * frame. Later show() calls reuse that tree, and dismiss() detaches it, so the tree has a parent
 * exactly while the sheet is up. Every tap ends in onItemClick or onCancel, and both pass through
 * the one optional listener.
 */
package com.project.baselibrary.widget.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet laid over the activity's content, built with AlertView.Builder. It shows an
 * optional title and message, the destructive items (red), the other items and a cancel button.
 * <p>
 * Positions given to the OnItemClickListener: the destructive items count from 0, the other
 * items follow them, and cancel is -1. A tap on an item only tells the listener; the sheet
 * stays up until the caller dismisses it. Cancel, or a touch on the dimmed area, tells the
 * listener -1 and closes the sheet.
 * <p>
 * The sheet is a view in the activity's window, not a dialog, so the activity still gets the
 * back key and can check isShowing() there.
 */
public class AlertView {

    public enum Style {
        ActionSheet
    }

    /** Position reported for the cancel button */
    private static final int CANCEL_POSITION = -1;
    /**
     * Packed ARGB ints with full alpha, passed straight to setTextColor.
     */
    private static final int COLOR_NORMAL = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_TITLE = 0xFF8F8F8F;

    private final Context context;
    private final String title;
    private final String message;
    private final String cancel;
    private final String[] destructive;
    private final String[] others;
    private final OnItemClickListener onItemClickListener;

    /**
     * Null until the first show(). It is then kept, so a dismissed sheet shows the same views
     * again.
     */
    private FrameLayout rootView;

    private AlertView(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.cancel = builder.cancel;
        this.destructive = builder.destructive;
        this.others = builder.others;
        this.onItemClickListener = builder.onItemClickListener;
    }

    public boolean isShowing() {
        // False both before the first show() and after dismiss(), because removeView clears the
        // parent.
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Lays the sheet over the activity's content. Showing it again while it is up does nothing.
     */
    public void show() {
        // Only an Activity has a window to add to, so any other context makes show() a silent
        // no-op. The isShowing() check also matters: adding a view that already has a parent makes
        // ViewGroup.addView throw.
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        // android.R.id.content is the frame that holds the setContentView layout, so the sheet
        // covers the app's content but not the system bars.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (decor == null) {
            return;
        }
        // Every field createView reads is final, so a second build would give the same tree.
        if (rootView == null) {
            rootView = createView();
        }
        // MATCH_PARENT lets the dimmed root span the whole content area and catch every touch
        // outside the sheet.
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // The instanceof test is also false for a null parent, so dismissing a sheet that isn't
        // shown does nothing and tells no one.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void onItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    /**
     * The listener gets -1 while the sheet is still attached, so isShowing() is true inside the
     * callback. If the listener dismisses the sheet itself, the dismiss that follows is a no-op.
     */
    private void onCancel() {
        onItemClick(CANCEL_POSITION);
        dismiss();
    }

    /**
     * The cast truncates the result. For example, 8 dp at density 1.75 is 14.0 px, and 10 dp at
     * density 1.33 is 13.3 px, which becomes 13.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Each call makes a new drawable, so the item group and the cancel button each get their own.
     */
    private GradientDrawable roundedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        return background;
    }

    /**
     * height is either a pixel count or a LayoutParams constant such as WRAP_CONTENT.
     */
    private TextView createText(String text, int color, float sizeSp, int height) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private void addDivider(LinearLayout group) {
        // Lines go only between rows. With a title, the first item gets a line above it; with no
        // title and no message, it gets none.
        if (group.getChildCount() == 0) {
            return;
        }
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // The height is 1 raw pixel, not 1 dp.
        group.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * position is final so the anonymous listener captures the value this row was given.
     */
    private void addItem(LinearLayout group, String text, int color, final int position) {
        addDivider(group);
        TextView item = createText(text, color, 17, dp(52));
        item.setClickable(true);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        group.addView(item);
    }

    private FrameLayout createView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        // A click on the root counts as cancel. Because the sheet is clickable too, only taps
        // outside it reach this listener.
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(8);
        sheet.setPadding(padding, padding, padding, padding);
        // Taps between the buttons do not reach the dimmed area.
        sheet.setClickable(true);

        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackground(roundedBackground());
        if (title != null) {
            group.addView(createText(title, COLOR_TITLE, 14, dp(44)));
        }
        if (message != null) {
            addDivider(group);
            TextView messageView = createText(message, COLOR_TITLE, 13, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageView.setPadding(padding, padding, padding, padding);
            group.addView(messageView);
        }
        // One counter runs through both loops. With destructive {"Delete"} and others {"Share",
        // "Copy"}, Delete reports 0, Share 1 and Copy 2.
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                addItem(group, text, COLOR_DESTRUCTIVE, position++);
            }
        }
        if (others != null) {
            for (String text : others) {
                addItem(group, text, COLOR_NORMAL, position++);
            }
        }
        // With no title, message or items, the group is left out rather than showing an empty
        // rounded box.
        if (group.getChildCount() > 0) {
            sheet.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Cancel is its own rounded card, set apart from the group by a gap of padding. A null
        // cancel text leaves only the dimmed area as a way to cancel.
        if (cancel != null) {
            TextView cancelView = createText(cancel, COLOR_NORMAL, 17, dp(52));
            cancelView.setTypeface(Typeface.DEFAULT_BOLD);
            cancelView.setBackground(roundedBackground());
            cancelView.setClickable(true);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
            params.topMargin = padding;
            sheet.addView(cancelView, params);
        }

        // Gravity.BOTTOM in the FrameLayout params pins the sheet to the bottom, and WRAP_CONTENT
        // sizes it to its rows.
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    /**
     * Each setter overwrites the last value. A null text or array means that part is left out,
     * except in setStyle, where null keeps the current style.
     */
    public static class Builder {
        private Context context;
        private Style style = Style.ActionSheet;
        private String title;
        private String message;
        private String cancel;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            if (style != null) {
                this.style = style;
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * The array is stored as a reference and first read when the sheet is built. Calling it
         * with no arguments gives an empty array, which shows no destructive rows.
         */
        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Nothing is checked here; a missing or non-Activity context only shows up as show() doing
         * nothing.
         */
        public AlertView build() {
            return new AlertView(this);
        }
    }
}
