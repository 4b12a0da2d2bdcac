/*
 * Builds and shows a bottom sheet menu whose titles and outside-touch setting travel in the
 * fragment's arguments Bundle, so they outlive a recreation, while the listener is kept only in a
 * field. Builder.show packs the settings into arguments, picks the listener and shows the
 * fragment. onCreateDialog reads the arguments back, builds the buttons in createView and places a
 * transparent, full-width window at the bottom. Each button sets isCancel before it calls dismiss,
 * and onDismiss reports that flag, so the flag must be written before dismiss runs.
 */
package com.project.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Menu that rises from the bottom of the screen: a group of buttons and, under it, a cancel
 * button. A tap on button i tells the listener onOtherButtonClick(sheet, i) and closes the
 * sheet; the cancel button, the back key or (when allowed) a touch outside close it as a
 * cancel. Every close ends with onDismiss(sheet, isCancel).
 * <p>
 * It is a DialogFragment, built with createBuilder(context, fragmentManager)...show(). Its views
 * are made in code.
 */
public class ActionSheet extends DialogFragment {

    /**
     * These keys are written by Builder.show and read by onCreateDialog and createView; a key
     * renamed on one side gives null titles or the default true.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String FRAGMENT_TAG = "actionSheet";

    /** iOS-like text color of the buttons */
    private static final int BUTTON_TEXT_COLOR = 0xFF007AFF;

    /**
     * Not stored in the arguments, so a recreated fragment starts with null here until onAttach
     * takes an activity that implements the interface.
     */
    private ActionSheetListener mListener;
    /** Whether the coming dismiss is a cancel; an other-button tap clears it */
    private boolean isCancel = true;

    /**
     * The index given to onOtherButtonClick is the zero-based position of the tapped title in the
     * array passed to setOtherButtonTitles; onDismiss with false follows it when that tap closes
     * the sheet.
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After the activity is recreated the listener is the activity again, as callers pass it.
        if (mListener == null && context instanceof ActionSheetListener) {
            mListener = (ActionSheetListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // A sheet made without the Builder gets an empty Bundle: no buttons, and a sheet that an
        // outside touch closes.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView(context, args));
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, true));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background lets the white groups show their rounded corners and lets
            // the root padding show as a gap; the window is pinned to the bottom and stretched to
            // full width, its height following the buttons.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Truncates to whole pixels; for example 10 dp at density 2.75 is 27.5, which gives 27 px.
     */
    private int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private GradientDrawable roundedBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        return background;
    }

    /**
     * Every button is 52 dp tall; the caller adds the click listener and, for the cancel button,
     * the bold face and background.
     */
    private TextView createButton(Context context, String title) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setTextColor(BUTTON_TEXT_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 52)));
        button.setClickable(true);
        return button;
    }

    private View createView(Context context, Bundle args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 8);
        root.setPadding(padding, padding, padding, padding);

        // A null or empty array leaves the whole group out, so a sheet may hold only a cancel
        // button.
        String[] others = args.getStringArray(ARG_OTHER_TITLES);
        if (others != null && others.length > 0) {
            LinearLayout group = new LinearLayout(context);
            group.setOrientation(LinearLayout.VERTICAL);
            group.setBackground(roundedBackground(context));
            for (int i = 0; i < others.length; i++) {
                // A 1 px divider goes before every button but the first, so three titles give two
                // dividers.
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(0xFFDDDDDD);
                    group.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView button = createButton(context, others[i]);
                // The loop index is copied into a final local so the click listener can capture
                // the position it reports.
                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismiss because onDismiss reads it to report a choice
                        // rather than a cancel.
                        isCancel = false;
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                        dismiss();
                    }
                });
                group.addView(button);
            }
            root.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // With no cancel title there is no cancel button, but the back key and an outside touch
        // still close the sheet as a cancel.
        String cancelTitle = args.getString(ARG_CANCEL_TITLE);
        if (cancelTitle != null) {
            TextView cancel = createButton(context, cancelTitle);
            cancel.setTypeface(Typeface.DEFAULT_BOLD);
            cancel.setBackground(roundedBackground(context));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written again so the coming onDismiss reports a cancel whatever an earlier
                    // tap left.
                    isCancel = true;
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 52));
            // The cancel button sits 8 dp below the group, the same as the root padding.
            params.topMargin = padding;
            root.addView(cancel, params);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // A sheet torn down for recreation is shown again, so this instance tells no listener.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            mListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way of closing and reports the isCancel value current at that moment.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside = true;
        private ActionSheetListener mListener;

        private Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call makes a new sheet with its own arguments, so calling show twice shows two
         * sheets.
         */
        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            sheet.mListener = mListener;
            // A listener set on the Builder wins; otherwise a context that implements the
            // interface becomes the listener.
            if (mListener == null && mContext instanceof ActionSheetListener) {
                sheet.mListener = (ActionSheetListener) mContext;
            }
            // The fragment transaction is not run at once, so the returned sheet may not have its
            // dialog yet.
            sheet.show(mFragmentManager, FRAGMENT_TAG);
            return sheet;
        }
    }
}
