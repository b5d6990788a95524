// Stand-in for the Mobile Ads SDK's InitializationStatus: no adapters, so an empty map.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
