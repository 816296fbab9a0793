/*
 * Static one-call wrappers over platform APIs for precomputed text, display cutouts, audio and
 * image decoding; each either passes its arguments straight through or applies a fixed platform
 * constant.
 */
package app.notification;

import android.graphics.ImageDecoder;
import android.media.AudioManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DisplayCompatHelper {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static PrecomputedText.Params.Builder createPrecomputedTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void getSafeInsetBottomValue(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static int getMinVolumeStream(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static void setAllocatorHardware(ImageDecoder imageDecoder) {
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE, so decoded bitmaps are hardware-backed.
        imageDecoder.setAllocator(3);
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // mode is stored as given; callers pass one of the LAYOUT_IN_DISPLAY_CUTOUT_MODE_
        // constants.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        // Mode 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
