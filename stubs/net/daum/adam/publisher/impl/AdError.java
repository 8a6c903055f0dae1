/* Stand-in for the AD@m SDK (not served): why an ad failed. */
package net.daum.adam.publisher.impl;

public enum AdError {
	NO_AD_SERVER
}
