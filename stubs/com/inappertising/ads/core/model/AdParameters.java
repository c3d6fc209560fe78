/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.core.model;

public final class AdParameters {
}
