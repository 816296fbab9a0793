// Stand-in for the Google Mobile Ads SDK's package-checksum listener (no ads SDK here; the result
// is kept for whoever asked).
package com.google.android.gms.internal.ads;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;
import java.util.List;

public class g5_2 implements PackageManager.OnChecksumsReadyListener {
    public List<ApkChecksum> checksums;

    @Override
    public void onChecksumsReady(List<ApkChecksum> checksums) {
        this.checksums = checksums;
    }
}
