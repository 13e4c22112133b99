// Stand-in for the bx xmsdk campaign SDK (com.bx.xmsdk): what the campaign page asks of the app (the stand-in never asks).
package com.bx.xmsdk;

public abstract class CampaignCallback {
    public void showAd(String json) {
    }

    public void showBanner(String json) {
    }

    public void hideBanner(String json) {
    }

    public void goBack() {
    }
}
