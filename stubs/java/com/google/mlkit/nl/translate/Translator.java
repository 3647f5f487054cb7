/* Stand-in for ML Kit translation (not served): the on-device model is not had here, so text comes back unchanged. */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

public class Translator {
    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) { return Tasks.forResult(null); }

    public Task<String> translate(String text) { return Tasks.forResult(text); }

    public void close() { }
}
