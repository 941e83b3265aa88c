// Stand-in for Banner (com.youth.banner), written from this app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position 0-based index of the clicked image
     */
    void OnBannerClick(int position);
}
