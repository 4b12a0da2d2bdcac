// Stand-in for ConvenientBanner's OnItemClickListener: written from this project's callers.
package com.bigkoo.convenientbanner.listener;

/** Called with the index (in the banner's data list) of the page tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
