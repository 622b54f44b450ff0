/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): makes
 * the holder of one banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
