// Stand-in for ConvenientBanner's Holder: written from this project's callers.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * One banner page. The banner inflates the creator's layout, makes a holder on it (which looks
 * up its views in initView) and calls updateUI with the page's data.
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    /** Looks up the page's views; called once, from the constructor. */
    protected abstract void initView(View itemView);

    /** Shows this page's data. */
    public abstract void updateUI(T data);
}
