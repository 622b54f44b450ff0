/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): hears
 * a tap on a banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
