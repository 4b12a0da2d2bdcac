// Stand-in for ConvenientBanner's CBViewHolderCreator: written from this project's callers.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Tells a ConvenientBanner which layout a page uses and makes the holder for it. */
public interface CBViewHolderCreator {

    /** Makes the holder over a page view inflated from getLayoutId(). */
    Holder createHolder(View itemView);

    int getLayoutId();
}
