/*
 * Builds a news list fragment whose channel and place ids travel in its arguments bundle, and
 * gives the parent list an ad-aware loader for that channel.
 */
package com.dorromex.ad.newapi;

import android.os.Bundle;

import com.jalladex.adshell.newapi.NewsListFragment;

import shared.adshell.core.news.NewsListLoader;
import shared.app.ad.news.feed.AdNewsListLoader;

public class NormalNewListFragment extends NewsListFragment {

    /**
     * These keys must match the ones the parent NewsListFragment reads back. Note that pageId is
     * stored under the place-id key.
     */
    public static NormalNewListFragment newInstance(String pageId, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_channel_id", channelId);
        bundle.putString("arg_place_id", pageId);
        NormalNewListFragment instance = new NormalNewListFragment();
        instance.setArguments(bundle);
        return instance;
    }
    @Override
    public NewsListLoader createNewsListLoader() {
        // channelId is a field of the parent class, so the loader gets whatever the parent holds
        // at the time of this call.
        return new AdNewsListLoader(getActivity(), channelId);
    }


}
