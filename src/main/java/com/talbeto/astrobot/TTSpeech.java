/*
 * Wraps Android text-to-speech and speech recognition for an activity. The constructor reads a
 * stored engine preference. initTtsEngine then either runs a voice-data check whose result
 * callback creates the engine, or creates it at once. Both paths prefer the Google TTS package
 * when it is installed and chosen, and on failure fall back to the default engine and then to
 * install or store pages. initRecognizerEngine must run before listen, which needs the
 * record-audio permission and forwards recognizer events to a RecognizerCallback. speak and
 * stopSpeaking share listenerCurrent so that a forced stop can still report the end of the
 * utterance.
 */
package com.talbeto.astrobot;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talbeto.astrobot.model.droid.Parametri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no reference to the activity, so every method that needs one receives it as an argument.
 */
public class TTSpeech {

    /**
     * Only the results, error and loudness events of the platform RecognitionListener reach this
     * interface; the other events are dropped in listen.
     */
    public interface RecognizerCallback {
        void onResult(Bundle results);
        void onError(int error);
        void onRmsChanged(float rmsdB);
    }

    /**
     * endSpeech is posted to the main looper after an utterance finishes, fails or is
     * force-stopped, and also when speak is called before any engine exists.
     */
    public interface TTSCallback {
        void endSpeech();
    }

    private static final int TTS_SERVICE = 209;
    private static final int TTS_DATA_CHECK = 210;
    private static final int TTS_DATA_INSTALL = 211;

    /**
     * Null until an init path creates it; speak treats null as nothing to say and ends at once.
     */
    private TextToSpeech mTtsEngine = null;
    /**
     * Built by initRecognizerEngine together with speech; listen hands it to startListening.
     */
    private Intent recognizerIntent;
    private SpeechRecognizer speech = null;
    /**
     * Callback of the utterance now playing: set in onStart, cleared on done, on error or by
     * stopSpeaking, so that stopSpeaking(true) knows whom to notify.
     */
    private TTSCallback listenerCurrent = null;
    private String googleTtsPackage = "com.google.android.tts";
    /**
     * Derived from the saved setting in the constructor; when false the default engine is used
     * even if the Google package is installed.
     */
    private boolean forceGoogleEngine = true;
    /**
     * When true, the data-check and install intents are addressed only to the Google TTS package.
     */
    private boolean forceGoogleCheck = true;
    /**
     * With its false default, checkTtsEngineCapabilities runs the data check instead of going
     * straight to installation.
     */
    private boolean forceGoogleInstall = false;
    /**
     * With its false default, installTTSData tries the engine's install action first and opens the
     * store page only if that launch throws.
     */
    private boolean forceGoogleStore = false;
    /**
     * Voice lists reported by the data check; both stay null when the engine was created without
     * check data.
     */
    private ArrayList<String> availableVoices = null;
    private ArrayList<String> unavailableVoices = null;
    private List<TextToSpeech.EngineInfo> engines = null;

    /**
     * Only the preference is read here, and no engine exists until initTtsEngine runs. Any saved
     * value other than exactly "Google TTS" selects the default engine.
     */
    public TTSpeech(AppCompatActivity activity) {
        String eng = appSettings.getset_stringa(activity, "engineTTS", "Google TTS", false, "");
        forceGoogleEngine = eng.equals("Google TTS");
    }

    /**
     * Each call registers a new launcher, and its callback creates the engine only when withinit
     * is true. If the launch addressed to the Google package throws, the check is retried with no
     * package set. If that launch also throws, data installation starts instead.
     */
    public void checkTtsEngineCapabilities(final AppCompatActivity activity, final boolean withinit) {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        if (!forceGoogleInstall) {
            if(forceGoogleCheck) {
                intent.setPackage(googleTtsPackage);
            }
            try {
                getIntentActivityResultLauncher(activity, withinit).launch(intent);
            } catch (Exception e) {
                // retry the check with any available engine
                intent.setPackage(null);
                try {
                    getIntentActivityResultLauncher(activity, withinit).launch(intent);
                } catch (Exception e2) {
                    installTTSData(activity);
                }
            }
        } else {
            installTTSData(activity);
        }
    }

    /**
     * A NEW_TASK flag is set on the install intent. Failures on the install path are only logged:
     * first the install action is tried, then the store page.
     */
    private void installTTSData(final AppCompatActivity activity) {
        if(!forceGoogleStore) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(forceGoogleCheck) {
                intent.setPackage(googleTtsPackage);
            }
            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e("com.talbeto.astrobot.tts", "TTS exception on ACTION_INSTALL_TTS_DATA");
                Intent storeit = new Intent(android.content.Intent.ACTION_VIEW);
                storeit.setData(Uri.parse("market://details?id=com.google.android.tts"));
                try {
                    activity.startActivity(storeit);
                } catch (Exception e2) {
                    Log.e("com.talbeto.astrobot.tts", "TTS store page not available");
                }
            }
        } else {
            Intent storeit = new Intent(android.content.Intent.ACTION_VIEW);
            storeit.setData(Uri.parse("market://details?id=com.google.android.tts"));
            activity.startActivity(storeit);
        }
    }

    /**
     * With fromcheck true, engine creation is deferred to the data-check callback. With false, the
     * check is skipped and the engine is built now without voice lists. Example: Google TTS
     * installed and the preference set to "Google TTS" gives the Google engine; if either
     * condition is false, the default engine is used.
     */
    public void initTtsEngine(final AppCompatActivity activity, boolean fromcheck) {
        if(fromcheck) {
            checkTtsEngineCapabilities(activity, true);
        } else {
            boolean installed = isPackageInstalled(activity.getPackageManager(), googleTtsPackage);
            if(installed && forceGoogleEngine) {
                initGoogleTTSEngine(null, activity);
            } else {
                initDefaultTTSEngine(null, activity);
            }

        }
    }

    /**
     * A passing result creates the engine when withinit is true, and its Intent supplies the voice
     * lists. Any other result code, including a cancelled check activity, leads to data
     * installation.
     */
    private ActivityResultLauncher<Intent> getIntentActivityResultLauncher(final AppCompatActivity activity, boolean withinit) {
        return activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                            boolean installed = isPackageInstalled(activity.getPackageManager(), googleTtsPackage);
                            if(withinit) {
                                if(installed && forceGoogleEngine) {
                                    initGoogleTTSEngine(result.getData(), activity);
                                } else {
                                    initDefaultTTSEngine(result.getData(), activity);
                                }
                            }
                        } else {
                            installTTSData(activity);
                        }
                    }
                });
    }

    /**
     * Presence is tested by a flagless package lookup; only NameNotFoundException counts as
     * absent.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * mTtsEngine is assigned before onInit runs, which lets the callback read it. On success,
     * voice lists come from the check data if there is any, and then the engine list and language
     * are set. On failure, the user is sent to install voice data.
     */
    private void initDefaultTTSEngine(final Intent data, final AppCompatActivity activity) {
        mTtsEngine = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if(data != null) {
                        availableVoices = data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES);
                        unavailableVoices = data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_UNAVAILABLE_VOICES);
                    }
                    engines = mTtsEngine.getEngines();
                    setTtsLanguage(activity);
                } else {
                    Log.e("com.talbeto.astrobot.tts", "TTS Default engine initialization failed : " + status);
                    installTTSData(activity);
                }
            }
        });
    }

    /**
     * Works like the default path but binds to the Google package. A failed init shuts this engine
     * down and retries with the default engine, passing the same check data along.
     */
    private void initGoogleTTSEngine(final Intent data, final AppCompatActivity activity) {
        mTtsEngine = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if(data != null) {
                        availableVoices = data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES);
                        unavailableVoices = data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_UNAVAILABLE_VOICES);
                    }
                    engines = mTtsEngine.getEngines();
                    setTtsLanguage(activity);
                } else {
                    Log.e("com.talbeto.astrobot.tts", "TTS Google engine initialization failed : " + status);
                    if (mTtsEngine != null) {
                        mTtsEngine.shutdown();
                    }
                    initDefaultTTSEngine(data, activity);
                }
            }
        }, googleTtsPackage);
    }

    /**
     * The locale carries only the app's current language code. It is applied only when the engine
     * answers exactly LANG_AVAILABLE; any other answer leaves the engine's language unchanged.
     */
    private void setTtsLanguage(AppCompatActivity activity) {
        String lang = CulturaManager.getCurrentLanguageCode(activity);
        Locale aloc = new Locale(lang);
        int ret = mTtsEngine.isLanguageAvailable(aloc);
        if(ret == TextToSpeech.LANG_AVAILABLE) {
            mTtsEngine.setLanguage(aloc);
        }
    }


    /**
     * When no activity handles ACTION_RECOGNIZE_SPEECH, no recognizer is created and the user is
     * sent to a store link instead. speech then stays null, so listen returns false.
     */
    public void initRecognizerEngine(AppCompatActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() != 0) {
            // prefer Google's recognition service when its voice search activity is present
            boolean hasActivity = false;
            for(int i = 0; i < list.size(); i++) {
                String task = list.get(i).activityInfo.taskAffinity;
                // A single matching task affinity is enough to bind the recognizer to the explicit
                // Google recognition service below; otherwise the system default service is used.
                if(task.contains("com.google.android.voicesearch")) {
                    hasActivity = true;
                    break;
                }
            }
            if(!hasActivity) {
                speech = SpeechRecognizer.createSpeechRecognizer(activity);
            } else {
                speech = SpeechRecognizer.createSpeechRecognizer(activity, ComponentName.unflattenFromString("com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService"));
            }
            recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            String lang = CulturaManager.getCurrentLanguageCode(activity);
            // Only the bare language code is sent, for example "en", and at most one free-form
            // result is requested.
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lang);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        } else {
            Log.e("com.talbeto.astrobot.tts", "TTS recognizer engine not available");
            Intent storeit = new Intent(Intent.ACTION_VIEW, Uri.parse(Parametri.Google_SpeechRecognizer()));
            try {
                activity.startActivity(storeit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns false right after asking for the permission, so a listen call made before the grant
     * never starts. The grant arrives later through the activity's permission result with request
     * code 1.
     */
    private boolean doPermAudio(AppCompatActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the permission is held and a recognizer exists. The recognition
     * listener is replaced on each call, and results arrive through the callback, not through the
     * return value.
     */
    public boolean listen(AppCompatActivity activity, RecognizerCallback listener) {
        boolean ret = false;
        boolean permok = doPermAudio(activity);
        if(permok && speech != null) {
            ret = true;
            speech.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {

                }

                @Override
                public void onBeginningOfSpeech() {

                }

                @Override
                public void onRmsChanged(float rmsdB) {
                    // listener may be null, in which case the event is dropped; the same holds for
                    // errors and results below.
                    if(listener != null)
                        listener.onRmsChanged(rmsdB);
                }

                @Override
                public void onBufferReceived(byte[] buffer) {

                }

                @Override
                public void onEndOfSpeech() {

                }

                @Override
                public void onError(int error) {
                    if(listener != null)
                        listener.onError(error);
                }

                @Override
                public void onResults(Bundle results) {
                    if(listener != null)
                        listener.onResult(results);
                }

                @Override
                public void onPartialResults(Bundle partialResults) {

                }

                @Override
                public void onEvent(int eventType, Bundle params) {

                }
            });
            speech.startListening(recognizerIntent);
        }
        return ret;
    }

    public void stopListening() {
        // Does nothing before initRecognizerEngine has created a recognizer.
        if(speech != null) {
            speech.stopListening();
        }
    }

    /**
     * Stops any current utterance before shutting the engine down, then stops, cancels and
     * destroys the recognizer. The fields still hold the released instances afterwards.
     */
    public void onDestroy() {
        if (mTtsEngine != null) {
            if (mTtsEngine.isSpeaking()) {
                mTtsEngine.stop();
            }
            mTtsEngine.shutdown();
        }
        if (speech != null) {
            stopListening();
            speech.cancel();
            speech.destroy();
        }
    }

    /**
     * Acts only while the engine is speaking. With forceStop true, endSpeech is posted on the main
     * thread to the listener captured now. listenerCurrent is cleared there only if no newer
     * utterance has replaced it in the meantime. With false, the listener is simply forgotten and
     * is not notified.
     */
    public void stopSpeaking(boolean forceStop) {
        if (mTtsEngine != null) {
            if (mTtsEngine.isSpeaking()) {
                if(forceStop)  {
                    final TTSCallback stopped = listenerCurrent;
                    if (stopped != null) {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopped.endSpeech();
                                if (listenerCurrent == stopped) {
                                    listenerCurrent = null;
                                }
                            }
                        });
                    }
                } else {
                    listenerCurrent = null;
                }
                // The progress listener has no onStop override, so an utterance stopped here is
                // reported only through the forced branch above.
                mTtsEngine.stop();
            }
        }
    }

    /**
     * With no engine, the listener still gets endSpeech on the main thread, so callers waiting for
     * it can move on. QUEUE_FLUSH drops anything playing or queued. Each call installs a new
     * progress listener bound to this call's callback.
     */
    public void speak(String textToSpeech, final TTSCallback listener) {
        if(mTtsEngine == null) {
            if (listener != null) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.endSpeech();
                    }
                });
            }
            return;
        }
        mTtsEngine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Recorded so that stopSpeaking(true) can report the end of this utterance.
                listenerCurrent = listener;
            }

            @Override
            public void onDone(String utteranceId) {
                listenerCurrent = null;
                if(listener != null) {
                    // Progress callbacks arrive on a TTS worker thread; posting to the main looper
                    // runs endSpeech on the UI thread.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.endSpeech();
                        }
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {
                Log.e("com.talbeto.astrobot.tts", "TTS error uterance play for " + utteranceId);
                listenerCurrent = null;
                if(listener != null) {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.endSpeech();
                        }
                    });
                }
            }
        });
        // API 21 added the overload that takes the utterance id directly, while older releases
        // read it from the params map. The progress listener is only called for utterances that
        // carry an id.
        if (Build.VERSION.SDK_INT >= 21) {
                mTtsEngine.speak(textToSpeech, TextToSpeech.QUEUE_FLUSH, null,"after lollipop");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "before lollipop");
                mTtsEngine.speak(textToSpeech, TextToSpeech.QUEUE_FLUSH, params);
            }
        }
    }
