/*
 * Drives the natal chart screens: it obtains an access token, looks up places, requests a chart
 * from the astro API, optionally translates the chart's texts, fetches the chart's SVG wheel and
 * stores it all on a profile row, then posts the chart to natale. A chart request runs
 * inquiryNatale, then manageTranslationsAndSave, then translateOnCloud, translateOnKit or neither,
 * then getSVGAndSave; a failure in the request or translation stages posts null to natale instead.
 * The token LiveData is shared state read by the API requests, so initToken must have delivered a
 * value first. Profile creation, update, deletion and counts are passed through to
 * RepositoryDatabaseNatale, and inquiryProfile followed by inquiryCurrentFromLocalNatale rebuilds
 * a chart from the stored JSON without the network.
 */
package com.talbeto.astrobot.natale;

import android.app.Application;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.talbeto.astrobot.GRem;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APIController;
import com.talbeto.astrobot.model.astroAPI.APIGoogleTraResponse;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.model.astroAPI.APIPlacesResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.model.room.RepositoryDatabaseNatale;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends AndroidViewModel so the Application is at hand for string resources and for building the
 * repository; results reach the UI only through the LiveData holders below.
 */
public class NataleMainViewModel extends AndroidViewModel {

    /**
     * One controller serves the token, places, chart and cloud translation requests.
     */
    private final APIController apiController;
    /**
     * Replaced on every inquiryNatale call and updated at each stage (calculating, translating,
     * getting). Held weakly, so a screen destroyed since the request is not kept; when it holds no
     * view, all progress text is skipped.
     */
    private WeakReference<TextView> messageTv;
    /**
     * Starts at -1 until setCurrentProfileId is called; this class only stores and returns it, and
     * the chart flow uses its own profileId parameter instead.
     */
    private int currentProfileId;

    private final RepositoryDatabaseNatale repoDBNatale;
    /**
     * Read with getValue at call time by inquiryPlaces and inquiryNatale, so those requests carry
     * null until initToken's posted value has been applied on the main thread.
     */
    private final MutableLiveData<String> token;
    private final MutableLiveData<List<APIPlacesResponse.Response>> places;
    private final MutableLiveData<APINataleResponse> natale;

    /**
     * Not final because cleanCurrentProfile swaps in a new holder.
     */
    private MutableLiveData<EntityNataleProfiles> currentProfile;

    /**
     * These four settings are read from GRem once in the constructor, so later changes there are
     * not seen by this instance.
     */
    private int premiumXpCost;
    private int premiumXpDurationMinutes;
    /**
     * Maps a culture code to a translation route; only "Cloud" or "Kit" (any letter case) start a
     * translation, and any other value or a missing key leaves the texts in English.
     */
    private Map<String, String> translateOnGoogleLocale;
    /**
     * When true, only requests made with isSubscription set are translated; it is unboxed in
     * manageTranslationsAndSave, so it must not be null when a chart arrives.
     */
    private Boolean translateOnlySubscribers;

    public NataleMainViewModel(Application application) {
        super(application);

        apiController = new APIController();
        currentProfileId = -1;
        // Starts as an empty reference rather than null so the get() calls in
        // manageTranslationsAndSave and getSVGAndSave are safe even before any view is supplied.
        messageTv = new WeakReference<>(null);
        token = new MutableLiveData<>();
        places = new MutableLiveData<>();
        natale = new MutableLiveData<>();
        currentProfile = new MutableLiveData<>();
        repoDBNatale = new RepositoryDatabaseNatale(application);

        premiumXpCost = GRem.getInstance().getPremiumXpCost();
        premiumXpDurationMinutes = GRem.getInstance().getPremiumXpDurationMinutes();
        translateOnGoogleLocale = GRem.getInstance().getTranslateOnGoogleLocale();
        translateOnlySubscribers = GRem.getInstance().getTranslateOnlySubscribers();
    }

    public int getCurrentProfileId() {
        return currentProfileId;
    }

    public void setCurrentProfileId(int currentProfileId) {
        this.currentProfileId = currentProfileId;
    }

    public MutableLiveData<String> getToken() {
        return token;
    }

    public MutableLiveData<List<APIPlacesResponse.Response>> getPlaces() {
        return places;
    }

    /**
     * Empties the posted list in place without posting a new value, so observers are not notified,
     * yet the list object they already hold becomes empty as well.
     */
    public void cleanPlaces() {
        if (places.getValue() != null) {
            places.getValue().clear();
        }
    }

    public MutableLiveData<APINataleResponse> getNatale() {
        return natale;
    }

    public MutableLiveData<EntityNataleProfiles> getCurrentProfile() {
        return currentProfile;
    }

    public void cleanCurrentProfile() {
        // Replaces the holder instead of clearing its value; observers attached to the old
        // instance receive nothing from later inquiryProfile posts, so callers must fetch
        // getCurrentProfile again and re-observe.
        currentProfile = new MutableLiveData<>();
    }

    public void initToken() {
        // On success the access token is posted with postValue, which may be called from any
        // thread; on error it is only logged, and token keeps whatever it held before.
        apiController.getToken().subscribe(response -> token.postValue(response.getAccessToken()),
                throwable -> Log.e("com.talbeto.astrobot.api", "getToken error: " + throwable.toString()));
    }

    public void inquiryPlaces(String name, String country_code) {
        // The places list replaces the previous value on success; an error is only logged, so
        // places keeps its earlier list.
        apiController.getPlaces(name, country_code, token.getValue()).subscribe(response -> {

            Log.i("com.talbeto.astrobot.api", "Places in VM " + response.getData().size());
            places.postValue(response.getData());
        }, throwable -> Log.e("com.talbeto.astrobot.api", "getPlaces error: " + throwable.toString()));

    }

    /**
     * Starts a chart request for one profile; the result or null arrives later through natale,
     * while the given view receives a progress text at each stage if it is still reachable.
     */
    public void inquiryNatale(
        int profileId, String name, String birthDate, String birthTime, int locationId,
        String id_cultura, TextView messageTv, boolean isSubscription)
    {
        // The reference is replaced before the request starts so the later stages report to this
        // call's view, not to one from an earlier request.
        this.messageTv = new WeakReference<>(messageTv);
        if (messageTv != null) {
            messageTv.setText(getApplication().getText(R.string.pn_wip_calculating));
        }
        // The chart is always requested in English; any translation to id_cultura is done
        // afterwards on the returned texts.
        apiController.getNatale(
            name, birthDate, birthTime, locationId,
            "en", "p", token.getValue()).
            subscribe(new Consumer<APINataleResponse>() {
                @Override
                public void accept(APINataleResponse apiNataleResponse) throws Exception {
                    // A null response posts nothing, so observers of natale keep waiting.
                    if (apiNataleResponse != null) {
                        try {
                            // The translation stages begin on this callback and make Gson
                            // round-trip copies here, which is where a JsonSyntaxException would
                            // surface; it is turned into a null post.
                            manageTranslationsAndSave(profileId, id_cultura, apiNataleResponse, isSubscription);
                        } catch (JsonSyntaxException e) {
                            Log.e("com.talbeto.astrobot.api", "Json error in getNatale: " + e.toString());
                            natale.postValue(null);
                        }
                    }
                }
            },
            new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e("com.talbeto.astrobot.api", "getNatale error: " + throwable.toString());
                    // A network or API error ends the flow with null; the profile row is not
                    // touched.
                    natale.postValue(null);
                }
            }
        );
    }

    /**
     * Chooses the route for the chart's texts. Translation needs the request to be a subscription
     * or the subscriber-only flag to be off, a culture other than English, and a map entry of
     * "Cloud" or "Kit"; otherwise the English texts go straight to getSVGAndSave.
     */
    private void manageTranslationsAndSave(int profileId, String id_cultura, APINataleResponse apiNataleResponse, boolean isSubscription) {
        TextView messageView = messageTv.get();
        if (messageView != null) {
            messageView.setText(getApplication().getText(R.string.pn_wip_translating));
        }
        String s = translateOnGoogleLocale.get(id_cultura);
        // Example: id_cultura "it" mapped to "Kit", isSubscription false and
        // translateOnlySubscribers true makes the first part false, so no translation runs and the
        // row is saved with English text under culture "it".
        if ((isSubscription || !translateOnlySubscribers)
                && !id_cultura.equalsIgnoreCase("en") && s != null && (s.equalsIgnoreCase("Cloud") || s.equalsIgnoreCase("Kit"))) {
            if (s.equalsIgnoreCase("Cloud")) {
                translateOnCloud(profileId, id_cultura, apiNataleResponse);
            } else if (s.equalsIgnoreCase("Kit")) {
                translateOnKit(profileId, id_cultura, apiNataleResponse);
            }
        } else {
           // This path also stores id_cultura as given, even when the texts stay in English.
           getSVGAndSave(apiNataleResponse, profileId, id_cultura);
        }
    }

    /**
     * Translates on the device. Texts are gathered from the original, a chain of single-string
     * translations is started once the language model is present, and the results are written into
     * a copy, so the original response keeps its English text.
     */
    private void translateOnKit(int profileId, String id_cultura, APINataleResponse apiNataleResponse) {
        // ugly deep copy, fast to write
        String s = new Gson().toJson(apiNataleResponse);
        // The copy is a Gson round trip of the original, so its non-null text fields sit in the
        // same places as the original's, which the reassembly in doTranslationOnKit relies on.
        APINataleResponse apiNataleResponseCopy = new Gson().fromJson(s, APINataleResponse.class);

        // Collection order is a contract with the reassembly: planet text and intro, then planet
        // house texts, then elements, zodiac points, house cusps, and finally aspect text, intro
        // and name. Any change here must be mirrored in doTranslationOnKit, or translations land
        // on the wrong fields.
        List<String> textToBeTranslated = new ArrayList<>();
        for (APINataleResponse.Planet planet: apiNataleResponse.planets) {
            if (planet.text != null) {
                if (planet.text.text != null) {
                    textToBeTranslated.add(planet.text.text);
                }
                if (planet.text.intro != null) {
                    textToBeTranslated.add(planet.text.intro);
                }
            }
        }
        // A second pass over planets, so all house texts come after all planet texts rather than
        // interleaved with them.
        for (APINataleResponse.Planet planet: apiNataleResponse.planets) {
            if (planet.housetext != null) {
                if (planet.housetext.text != null) {
                    textToBeTranslated.add(planet.housetext.text);
                }
                if (planet.housetext.intro != null) {
                    textToBeTranslated.add(planet.housetext.intro);
                }
            }
        }
        for (APINataleResponse.Element element: apiNataleResponse.elements) {
            if (element.text != null) {
                if (element.text.text != null) {
                    textToBeTranslated.add(element.text.text);
                }
                if (element.text.intro != null) {
                    textToBeTranslated.add(element.text.intro);
                }
            }
        }
        for (APINataleResponse.ZodiacPoint zodiacPoint: apiNataleResponse.zodiacPoints) {
            if (zodiacPoint.text != null) {
                if (zodiacPoint.text.text != null) {
                    textToBeTranslated.add(zodiacPoint.text.text);
                }
                if (zodiacPoint.text.intro != null) {
                    textToBeTranslated.add(zodiacPoint.text.intro);
                }
            }
        }
        for (APINataleResponse.Housecusp housecusp: apiNataleResponse.housecusps) {
            if (housecusp.text != null) {
                if (housecusp.text.text != null) {
                    textToBeTranslated.add(housecusp.text.text);
                }
                if (housecusp.text.intro != null) {
                    textToBeTranslated.add(housecusp.text.intro);
                }
            }
        }
        for (APINataleResponse.Aspect aspect: apiNataleResponse.aspects) {
            if (aspect.text != null) {
                if (aspect.text.text != null) {
                    textToBeTranslated.add(aspect.text.text);
                }
                if (aspect.text.intro != null) {
                    textToBeTranslated.add(aspect.text.intro);
                }
            }
            // The aspect name follows the aspect's text and intro, and it is collected even when
            // the aspect has no text object.
            if (aspect.aspectName != null) {
                textToBeTranslated.add(aspect.aspectName);
            }
        }

        // The source is fixed to English to match the chart request; id_cultura is passed on
        // unchanged as the target, so it must be a language code ML Kit accepts.
        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage("en")
                        .setTargetLanguage(id_cultura)
                        .build();
        Translator englishLocalTranslator = Translation.getClient(options);

        // No requirements are set on the builder, so the model download is not limited to Wi-Fi or
        // charging.
        DownloadConditions conditions = new DownloadConditions.Builder().build();
        // On failure or cancel the translator is closed and null is posted to natale; the profile
        // is not updated.
        englishLocalTranslator.downloadModelIfNeeded(conditions)
            .addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // Model downloaded successfully. Okay to start translating.
                    Log.i("com.talbeto.astrobot.api", "kit finished package download");
                    // The chain starts at index 0, so at least one string must have been
                    // collected.
                    doTranslationOnKit(textToBeTranslated, 0, englishLocalTranslator, apiNataleResponseCopy, profileId, id_cultura);
                }
            })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Model couldn't be downloaded or other internal error.
                    Log.e("com.talbeto.astrobot.api", "kit failure package download");
                    englishLocalTranslator.close();
                    natale.postValue(null);
                }
            })
            .addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.e("com.talbeto.astrobot.api", "kit canceled package download");
                    englishLocalTranslator.close();
                    natale.postValue(null);
                }
            });

    }

    /**
     * Translates the string at index, writes the result back into the same list slot, then calls
     * itself for the next index from the success listener, so only one translation is pending at a
     * time. After the last string it copies the translations into the copy's fields, closes the
     * translator and saves.
     */
    private void doTranslationOnKit(
            List<String> textToBeTranslated,
            int index,
            Translator englishLocalTranslator,
            APINataleResponse apiNataleResponseCopy,
            int profileId,
            String id_cultura) {
        englishLocalTranslator.translate(textToBeTranslated.get(index))
            .addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    // Overwriting in place means that when the chain ends the list holds the
                    // translations in the same order the texts were collected.
                    textToBeTranslated.set(index, s);
                    // Example: three collected strings are translated at index 0, 1 and 2; at
                    // index 2 the test 2 < 2 fails, so the reassembly runs.
                    if (index < textToBeTranslated.size() - 1) {
                        doTranslationOnKit(textToBeTranslated, index+1, englishLocalTranslator, apiNataleResponseCopy, profileId, id_cultura);
                    } else {
                        Log.i("com.talbeto.astrobot.api", "kit finita la traduzione");
                        /// now re-assembling
                        int i = 0;
                        // Null checks here see the copy's fields, which match the original's
                        // because of the Gson round trip, so the count of consumed entries equals
                        // the count collected.
                        for (APINataleResponse.Planet planet: apiNataleResponseCopy.planets) {
                            if (planet.text != null) {
                                if (planet.text.text != null) {
                                    planet.text.text = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                                if (planet.text.intro != null) {
                                    planet.text.intro = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                            }
                        }
                        for (APINataleResponse.Planet planet: apiNataleResponseCopy.planets) {
                            if (planet.housetext != null) {
                                if (planet.housetext.text != null) {
                                    planet.housetext.text = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                                if (planet.housetext.intro != null) {
                                    planet.housetext.intro = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                            }
                        }
                        for (APINataleResponse.Element element: apiNataleResponseCopy.elements) {
                            if (element.text != null) {
                                if (element.text.text != null) {
                                    element.text.text = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                                if (element.text.intro != null) {
                                    element.text.intro = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                            }
                        }
                        for (APINataleResponse.ZodiacPoint zodiacPoint: apiNataleResponseCopy.zodiacPoints) {
                            if (zodiacPoint.text != null) {
                                if (zodiacPoint.text.text != null) {
                                    zodiacPoint.text.text = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                                if (zodiacPoint.text.intro != null) {
                                    zodiacPoint.text.intro = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                            }
                        }
                        for (APINataleResponse.Housecusp housecusp: apiNataleResponseCopy.housecusps) {
                            if (housecusp.text != null) {
                                if (housecusp.text.text != null) {
                                    housecusp.text.text = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                                if (housecusp.text.intro != null) {
                                    housecusp.text.intro = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                            }
                        }
                        for (APINataleResponse.Aspect aspect: apiNataleResponseCopy.aspects) {
                            if (aspect.text != null) {
                                if (aspect.text.text != null) {
                                    aspect.text.text = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                                if (aspect.text.intro != null) {
                                    aspect.text.intro = textToBeTranslated.get(i);
                                    int k = textToBeTranslated.get(i).length();
                                    i++;
                                }
                            }
                            if (aspect.aspectName != null) {
                                aspect.aspectName = textToBeTranslated.get(i);
                                int k = textToBeTranslated.get(i).length();
                                i++;
                            }
                        }
                        // The translator is closed only after the last string and before saving;
                        // the failure listeners close it on the other exits.
                        englishLocalTranslator.close();
                        // Saves the translated copy, not the original.
                        getSVGAndSave(apiNataleResponseCopy, profileId, id_cultura);

                    }
                }
            })
            .addOnFailureListener(new OnFailureListener() {
                // A failure on any one string stops the chain. Strings already translated are
                // dropped and null is posted.
                @Override
                public void onFailure(Exception e) {
                    // error in translation.
                    Log.e("com.talbeto.astrobot.api", "kit failure translate " + e);
                    englishLocalTranslator.close();
                    natale.postValue(null);
                }
            });
    }

    /**
     * Translates through the remote service in a single request. Texts are gathered from the
     * original in the same order as in translateOnKit, sent together, and the returned
     * translations are written into a Gson copy by position before it is saved.
     */
    private void translateOnCloud(
        int profileId, String id_cultura, APINataleResponse apiNataleResponse) {
        // ugly deep copy, fast to write
        String s = new Gson().toJson(apiNataleResponse);
        // Same copy as in translateOnKit: the original keeps its English texts and the copy's
        // non-null fields line up with those collected.
        APINataleResponse apiNataleResponseCopy = new Gson().fromJson(s, APINataleResponse.class);

        // The collection order below matches translateOnKit and must stay identical to the
        // reassembly in the success callback.
        List<String> textToBeTranslated = new ArrayList<>();
        for (APINataleResponse.Planet planet: apiNataleResponse.planets) {
            if (planet.text != null) {
                if (planet.text.text != null) {
                    textToBeTranslated.add(planet.text.text);
                }
                if (planet.text.intro != null) {
                    textToBeTranslated.add(planet.text.intro);
                }
            }
        }
        for (APINataleResponse.Planet planet: apiNataleResponse.planets) {
            if (planet.housetext != null) {
                if (planet.housetext.text != null) {
                    textToBeTranslated.add(planet.housetext.text);
                }
                if (planet.housetext.intro != null) {
                    textToBeTranslated.add(planet.housetext.intro);
                }
            }
        }
        for (APINataleResponse.Element element: apiNataleResponse.elements) {
            if (element.text != null) {
                if (element.text.text != null) {
                    textToBeTranslated.add(element.text.text);
                }
                if (element.text.intro != null) {
                    textToBeTranslated.add(element.text.intro);
                }
            }
        }
        for (APINataleResponse.ZodiacPoint zodiacPoint: apiNataleResponse.zodiacPoints) {
            if (zodiacPoint.text != null) {
                if (zodiacPoint.text.text != null) {
                    textToBeTranslated.add(zodiacPoint.text.text);
                }
                if (zodiacPoint.text.intro != null) {
                    textToBeTranslated.add(zodiacPoint.text.intro);
                }
            }
        }
        for (APINataleResponse.Housecusp housecusp: apiNataleResponse.housecusps) {
            if (housecusp.text != null) {
                if (housecusp.text.text != null) {
                    textToBeTranslated.add(housecusp.text.text);
                }
                if (housecusp.text.intro != null) {
                    textToBeTranslated.add(housecusp.text.intro);
                }
            }
        }
        for (APINataleResponse.Aspect aspect: apiNataleResponse.aspects) {
            if (aspect.text != null) {
                if (aspect.text.text != null) {
                    textToBeTranslated.add(aspect.text.text);
                }
                if (aspect.text.intro != null) {
                    textToBeTranslated.add(aspect.text.intro);
                }
            }
            if (aspect.aspectName != null) {
                textToBeTranslated.add(aspect.aspectName);
            }
        }

        // The whole list is sent in one call; the response's translations list is read by
        // position, so entry i must be the translation of the i-th collected string.
        apiController.getTranslation(textToBeTranslated, "en", id_cultura).subscribe(new Consumer<APIGoogleTraResponse>() {
            @Override
            public void accept(APIGoogleTraResponse apiGoogleTraResponse) throws Exception {
                // i advances once per non-null field on the copy, the same order in which the
                // strings were added.
                int i = 0;
                for (APINataleResponse.Planet planet: apiNataleResponseCopy.planets) {
                    if (planet.text != null) {
                        if (planet.text.text != null) {
                            planet.text.text = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = planet.text.text.length();
                            i++;
                        }
                        if (planet.text.intro != null) {
                            planet.text.intro = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = planet.text.intro.length();
                            i++;
                        }
                    }
                }
                for (APINataleResponse.Planet planet: apiNataleResponseCopy.planets) {
                    if (planet.housetext != null) {
                        if (planet.housetext.text != null) {
                            planet.housetext.text = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = planet.housetext.text.length();
                            i++;
                        }
                        if (planet.housetext.intro != null) {
                            planet.housetext.intro = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = planet.housetext.intro.length();
                            i++;
                        }
                    }
                }
                for (APINataleResponse.Element element: apiNataleResponseCopy.elements) {
                    if (element.text != null) {
                        if (element.text.text != null) {
                            element.text.text = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = element.text.text.length();
                            i++;
                        }
                        if (element.text.intro != null) {
                            element.text.intro = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = element.text.intro.length();
                            i++;
                        }
                    }
                }
                for (APINataleResponse.ZodiacPoint zodiacPoint: apiNataleResponseCopy.zodiacPoints) {
                    if (zodiacPoint.text != null) {
                        if (zodiacPoint.text.text != null) {
                            zodiacPoint.text.text = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = zodiacPoint.text.text.length();
                            i++;
                        }
                        if (zodiacPoint.text.intro != null) {
                            zodiacPoint.text.intro = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = zodiacPoint.text.intro.length();
                            i++;
                        }
                    }
                }
                for (APINataleResponse.Housecusp housecusp: apiNataleResponseCopy.housecusps) {
                    if (housecusp.text != null) {
                        if (housecusp.text.text != null) {
                            housecusp.text.text = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = housecusp.text.text.length();
                            i++;
                        }
                        if (housecusp.text.intro != null) {
                            housecusp.text.intro = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = housecusp.text.intro.length();
                            i++;
                        }
                    }
                }
                for (APINataleResponse.Aspect aspect: apiNataleResponseCopy.aspects) {
                    if (aspect.text != null) {
                        if (aspect.text.text != null) {
                            aspect.text.text = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = aspect.text.text.length();
                            i++;
                        }
                        if (aspect.text.intro != null) {
                            aspect.text.intro = apiGoogleTraResponse.data.translations.get(i).translatedText;
                            int k = aspect.text.intro.length();
                            i++;
                        }
                    }
                    // The aspect name uses the entry after its text and intro, as in collection.
                    if (aspect.aspectName != null) {
                        aspect.aspectName = apiGoogleTraResponse.data.translations.get(i).translatedText;
                        int k = aspect.aspectName.length();
                        i++;
                    }
                }
                // Saves the translated copy; on error below nothing is saved and the profile row
                // keeps its previous contents.
                getSVGAndSave(apiNataleResponseCopy, profileId, id_cultura);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("com.talbeto.astrobot.api", "getTranslation error: " + throwable.toString());
                natale.postValue(null);
            }
        });


    }

    /**
     * Final stage of every chart path. It reports progress, serializes the chart, fetches the SVG
     * wheel via SharpUtils, then stores the JSON, wheel reference, culture and SVG bytes on the
     * profile row marked valid, and finally posts the chart.
     */
    private void getSVGAndSave(APINataleResponse apiNataleResponse, int profileId, String id_cultura) {
        TextView messageView = messageTv.get();
        if (messageView != null) {
            messageView.setText(getApplication().getText(R.string.pn_wip_getting));
        }
        // Serialized before the fetch, so the stored JSON is exactly the response passed in,
        // translated copy or English original.
        final String filecontentToSave = new Gson().toJson(apiNataleResponse);
        // If gotSvg is never called, neither the row update nor the natale post happens.
        SharpUtils.fetchSvgIntoDB(getApplication().getApplicationContext(), apiNataleResponse.wheel, new SharpUtils.sharpCallbackInfo() {
            @Override
            public void gotSvg(byte[] bytesSvg) {
                // The update is requested before natale is posted, and it stores the culture even
                // on the English fallback path.
                repoDBNatale.updateProfileValidity(profileId, true, filecontentToSave, apiNataleResponse.wheel, id_cultura, bytesSvg);
                // Posts the same object that was serialized, so what observers see matches what
                // was stored.
                natale.postValue(apiNataleResponse);
            }
        } );
    }

    /**
     * Rebuilds the chart from the JSON stored on the current profile and posts it, with no network
     * call; currentProfile must already hold a value, so inquiryProfile's result must have been
     * applied first.
     */
    public void inquiryCurrentFromLocalNatale() {
        String natale = currentProfile.getValue().getNatale();
        // The JSON was written by getSVGAndSave with the same class, so it parses back to the same
        // shape, translations included.
        APINataleResponse apiNataleResponse = new Gson().fromJson(natale, APINataleResponse.class);
        // The local variable shadows the field, so this. is needed to reach the LiveData.
        this.natale.postValue(apiNataleResponse);
    }

    public LiveData<Integer> getNumProfiles() {
        // Passed straight from the repository; observers see its updates directly.
        return repoDBNatale.getNumProfiles();
    }

    public LiveData<Integer> getMinProfileId() {return repoDBNatale.getMinProfileId();}

    /**
     * Delegates to the repository; the new row's id is exposed through getIdProfileJustInserted.
     */
    public void insertNewProfile(EntityNataleProfiles entityNataleProfile) {
        repoDBNatale.insertNewProfile(entityNataleProfile);
    }

    public void updateProfile(EntityNataleProfiles entityNataleProfile) {
        repoDBNatale.updateProfile(entityNataleProfile);
    }

    public void deleteProfile(int profileId) {
        repoDBNatale.deleteProfile(profileId);
    }

    /**
     * The repository's own holder is returned, so observers watch the repository directly.
     */
    public MutableLiveData<Integer> getIdProfileJustInserted() {
        return repoDBNatale.getIdProfileJustInserted();
    }

    /**
     * Delegates to the repository; the clearing itself happens there.
     */
    public void cleanIdProfileJustInserted() {
        repoDBNatale.cleanIdProfileJustInserted();
    }

    /**
     * Loads one profile from the repository and posts it to currentProfile; it posts to the holder
     * present when the result arrives, so a cleanCurrentProfile in between sends it to the new
     * instance.
     */
    public void inquiryProfile(int profileId) {
        repoDBNatale.getCurrentProfile(profileId).
                subscribe(new Consumer<EntityNataleProfiles>() {
                    @Override
                    public void accept(EntityNataleProfiles entityNataleProfiles) throws Exception {
                        currentProfile.postValue(entityNataleProfiles);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, so currentProfile keeps its previous value and
                        // inquiryCurrentFromLocalNatale would read that older profile.
                        Log.e("com.talbeto.astrobot.api", "getCurrentProfile error: " + throwable.toString());
                    }
                });
    }

    /**
     * Passed straight from the repository; the list's updates come from there.
     */
    public LiveData<List<EntityNataleProfiles>> getProfiles() {return repoDBNatale.getProfiles();}
}
