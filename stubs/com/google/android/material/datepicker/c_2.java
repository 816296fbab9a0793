// Stand-in for an obfuscated catch-all name. In SerializableSingleton it is Jackson-core's byte
// symbol table info (ByteQuadsCanonicalizer's TableInfo), made with its initial size; in
// WrappedDelegate (size 15) it is Firebase Crashlytics' default settings transform, which ignores
// the JSON and gives the default settings (valid for 3600 s). In MultiPurposeHolder kind 14 (a
// state-list animator) it is the tuple of a state spec and the animator that runs for it.
package com.google.android.material.datepicker;

import app.providers.SettingsSource;
import app.settings.SettingsData;
import app.settings.SettingsParser;

import android.animation.ValueAnimator;

import org.json.JSONObject;

public final class c_2 implements SettingsParser {
    public final int size;
    public final int[] specs;
    public final ValueAnimator animator;

    public c_2(int size) {
        this.size = size;
        this.specs = null;
        this.animator = null;
    }

    public c_2(int[] specs, ValueAnimator animator) {
        this.size = 0;
        this.specs = specs;
        this.animator = animator;
    }

    @Override
    public SettingsData parse(SettingsSource source, JSONObject json) {
        return new SettingsData(0, 3600, source.currentTimeMillis() + 3600 * 1000L);
    }
}
