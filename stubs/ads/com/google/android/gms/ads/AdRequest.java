/*
 * Stand-in for the ad service's AdRequest (com.google.android.gms.ads): no ad service can be had
 * here, so a request carries nothing and nothing is ever fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
