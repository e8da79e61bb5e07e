// Stand-in for the ad SDK's request: there is no ad network here to send it to.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * The agent is ignored, unlike the SDK.
		 */
		public Builder setRequestAgent(String requestAgent) { return this; }
		public AdRequest build() { return new AdRequest(); }
	}
}
