// Stand-in for the ad SDK's listener: there is no ad network here, so no callback is ever fired.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdOpened() {}
	public void onAdLeftApplication() {}
	public void onAdClosed() {}
	public void onAdClicked() {}
}
