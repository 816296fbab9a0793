/*
 * Static wrappers that build ApplicationMediaCapabilities and ContentInfo objects and forward
 * single calls to Display, PackageManager and RenderNode. The capability adders return the builder
 * they were given, so calls chain from createMediaCapabilitiesBuilder, each adding one HDR format
 * or the HEVC MIME type to what the app declares it can handle. The ContentInfo setters return
 * nothing and change the builder in place, so the caller keeps its own reference and builds it
 * afterwards.
 */
package app.notification;

import android.content.ClipData;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.ApplicationMediaCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;

import com.google.android.gms.internal.ads.g5_2;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class MediaCapabilitiesHelper {
    public static ApplicationMediaCapabilities.Builder addDolbyVisionHdr(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10Plus(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static ApplicationMediaCapabilities.Builder addHevcMimeType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static ApplicationMediaCapabilities.Builder addHlg(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    public static ApplicationMediaCapabilities.Builder createMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int source) {
        // source is one of ContentInfo's SOURCE_ constants; the builder is returned unbuilt for
        // the setters below.
        return new ContentInfo.Builder(clipData, source);
    }

    public static RoundedCorner getRoundedCorner(int position, Display display) {
        // position is a RoundedCorner POSITION_ constant; the Display returns null when that
        // corner has no rounding information.
        return display.getRoundedCorner(position);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, g5_2 listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Split APKs are left out (false), and 8 asks for Checksum.TYPE_WHOLE_SHA256. Results come
        // back through listener, not as a return value. NameNotFoundException is thrown for a
        // package that is not installed, and CertificateEncodingException when trustedInstallers
        // cannot be encoded.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        // Passing null clears any effect already on the node.
        renderNode.setRenderEffect(renderEffect);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        // Changes builder in place and returns nothing, so these setters cannot be chained.
        builder.setExtras(bundle);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
