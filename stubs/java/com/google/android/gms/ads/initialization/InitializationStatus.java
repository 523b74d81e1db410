// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the status handed over when initializing is done.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
