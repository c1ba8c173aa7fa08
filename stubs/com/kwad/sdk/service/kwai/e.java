package com.kwad.sdk.service.kwai;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK's context service (an ad SDK, not served). */
public interface e {
    Context getContext();
}
