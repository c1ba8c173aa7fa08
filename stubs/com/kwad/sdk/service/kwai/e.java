/* Stand-in for the Kuaishou ad SDK's context service (an ad SDK, not served). */
package com.kwad.sdk.service.kwai;

import android.content.Context;

public interface e {
    Context getContext();
}
