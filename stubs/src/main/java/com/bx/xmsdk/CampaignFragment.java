// Stand-in for the bx xmsdk campaign SDK (com.bx.xmsdk): the campaign page, which is not reachable: an empty page that hears the app's ad events and lets back leave.
package com.bx.xmsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CampaignFragment extends Fragment {
    private String placeId;
    private CampaignCallback callback;

    public interface CallBack {
        void onSuccess(String msg);

        void onFailure(String code, String msg);
    }

    public static CampaignFragment newInstance(String params) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSources(String adSources) {
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    /** The page has no history of its own, so back always leaves it. */
    public void backButtonClick(CallBack back) {
        if (back != null) {
            back.onSuccess("");
        }
    }

    public void setBannerLoad(String requestId) {
    }

    public void setBannerError(String requestId) {
    }

    public void setBannerExpose(String requestId) {
    }

    public void setBannerClick(String requestId) {
    }

    public void setBannerClose(String requestId) {
    }

    public void setVideoLoad(String requestId) {
    }

    public void setVideoExposeComplete(String requestId) {
    }

    public void setVideoClose(String requestId) {
    }

    public void setVideoClickComplete(String requestId) {
    }

    public void setVideoError(String requestId, int errCode, String errMsg) {
    }

    public void setVideoSkip(String requestId) {
    }
}
