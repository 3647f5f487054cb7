/*
 * Wraps four Retrofit POST calls as RxJava Observables: a login that yields a token, place and
 * natal chart requests that send that token in a Bearer header, and a text translation call on a
 * separate base URL with no token. Each method builds its own lenient Gson, Retrofit instance and
 * APIInterface proxy, so calls share nothing but the two base URLs read once from string
 * resources. Each Observable emits at most one response body and then completes. The callbacks log
 * a null body or a transport failure and just complete, so the stream ends empty rather than with
 * onError. getPlaces and getNatale take the token string as a parameter, so a caller obtains it
 * from getToken first.
 */
package com.talbeto.astrobot.model.astroAPI;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIController {

    /**
     * Static fields are initialised when the class is first loaded, so MainActivity.context must
     * already be set by then or initialisation throws.
     */
    final static String BASE_URL_ASTROAPI = MainActivity.context.getString(R.string.astro_api_url);
    final static String BASE_URL_GOOGLETRANSLATORAPI = MainActivity.context.getString(R.string.google_translate_url);

    /**
     * The Call is created eagerly, outside subscribe, and a Retrofit Call can be enqueued only
     * once. Each Observable returned here therefore supports a single subscription; call getToken
     * again for a new login.
     */
    public Observable<APILoginResponse> getToken() {
        Log.i("com.talbeto.astrobot.api", "Start API got");
        final Observable<APILoginResponse> returnedToken;

        // Lenient parsing lets Gson accept slightly malformed JSON in replies instead of failing
        // the conversion.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Built anew on every call; the same builder pattern is repeated in each method below,
        // with only the base URL varying.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_ASTROAPI)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIInterface endpointsAPI = retrofit.create(APIInterface.class);

        // The credentials are constants, so every call logs in as the same account.
        APILoginRequest loginRequest = new APILoginRequest("info@astro.example", "YOUR_PASSWORD");
        final Call<APILoginResponse> call = endpointsAPI.postAuthorization(loginRequest);

        // Nothing is sent until a subscriber arrives. subscribe enqueues the request, and Retrofit
        // on Android delivers the callback on the main thread, where the emitter is then driven.
        returnedToken = Observable.create(new ObservableOnSubscribe<APILoginResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<APILoginResponse> emitter) throws Exception {
                call.enqueue(new Callback<APILoginResponse>() {
                                 @Override
                                 public void onResponse(Call<APILoginResponse> call, Response<APILoginResponse> response) {
                                     // Retrofit leaves body() null for non-2xx replies, so those
                                     // cases emit nothing and fall through to onComplete.
                                     if (response.body() != null) {
                                         Log.i("com.talbeto.astrobot.api", "Successful authorization call " + response.body().getUser());
                                         emitter.onNext(response.body());
                                     }

                                     emitter.onComplete();
                                 }

                                 @Override
                                 public void onFailure(Call<APILoginResponse> call, Throwable t) {
                                     Log.e("com.talbeto.astrobot.api", "Unsuccessful authorization call " + t);
                                     emitter.onComplete();
                                 }
                             }
                );
            }
        });

        return returnedToken;
    }

    /**
     * Unlike getToken, the Call is created inside subscribe, so every subscription sends a fresh
     * request with the same name and country code.
     */
    public Observable<APIPlacesResponse> getPlaces(final String name, final String country_code, final String token) {

        Log.i("com.talbeto.astrobot.api", "Places API request got for " + name + "/" + country_code);
        final Observable<APIPlacesResponse> returnedPlaces;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_ASTROAPI)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        final APIInterface endpointsAPI = retrofit.create(APIInterface.class);

        final APIPlacesRequest placesRequest = new APIPlacesRequest(name, country_code);

        returnedPlaces = Observable.create(new ObservableOnSubscribe<APIPlacesResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<APIPlacesResponse> emitter) {
                // Headers are passed per call through the HeaderMap parameter; for a token "abc"
                // the Authorization value becomes "Bearer abc". A null token makes concat throw
                // inside subscribe, which Observable.create routes to onError.
                Map<String, String> map = new HashMap<>();
                map.put("Accept-Encoding", "application/json");
                map.put("Authorization", "Bearer ".concat(token));

                Call<APIPlacesResponse> callPlaces = endpointsAPI.postPlaces(map, placesRequest);
                callPlaces.enqueue(new Callback<APIPlacesResponse>() {
                                       @Override
                                       public void onResponse(Call<APIPlacesResponse> call, Response<APIPlacesResponse> response) {
                                           Log.i("com.talbeto.astrobot.api", "Successful places call");
                                           // The body is emitted before its data list is
                                           // inspected, and the size is logged only when data is
                                           // non-null, so a reply without data still reaches the
                                           // subscriber.
                                           if (response.body() != null) {
                                               emitter.onNext(response.body());
                                               if (response.body().data != null) {
                                                   Log.i("com.talbeto.astrobot.api", "Places called " + response.body().data.size());
                                               }
                                           }

                                           emitter.onComplete();
                                       }

                                       @Override
                                       public void onFailure(Call<APIPlacesResponse> call, Throwable t) {
                                           Log.e("com.talbeto.astrobot.api", "Unsuccessful places call " + t);
                                           emitter.onComplete();
                                       }
                                   }
                );
            }
        });

        return returnedPlaces;
    }

    /**
     * Follows the same per-subscription request pattern as getPlaces. All six chart parameters go
     * into the JSON body, and the token goes only into the Authorization header.
     */
    public Observable<APINataleResponse> getNatale(
            final String name,
            final String date,
            final String time,
            final Integer placeId,
            final String lang,
            final String system,
            final String token) {

        Log.i("com.talbeto.astrobot.api", "Natale API request got");
        final Observable<APINataleResponse> returnedNatale;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_ASTROAPI)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        final APIInterface endpointsAPI = retrofit.create(APIInterface.class);

        final APINataleRequest nataleRequest = new APINataleRequest(name, date, time, placeId, lang, system);

        returnedNatale = Observable.create(new ObservableOnSubscribe<APINataleResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<APINataleResponse> emitter) {
                Map<String, String> map = new HashMap<>();
                map.put("Accept-Encoding", "application/json");
                map.put("Authorization", "Bearer ".concat(token));

                Call<APINataleResponse> callNatale = endpointsAPI.postNatale(map, nataleRequest);
                callNatale.enqueue(new Callback<APINataleResponse>() {
                                       @Override
                                       public void onResponse(Call<APINataleResponse> call, Response<APINataleResponse> response) {
                                           Log.i("com.talbeto.astrobot.api", "Successful natale call");
                                           if (response.body() != null) {
                                               emitter.onNext(response.body());
                                           }

                                           emitter.onComplete();
                                       }

                                       @Override
                                       public void onFailure(Call<APINataleResponse> call, Throwable t) {
                                           Log.e("com.talbeto.astrobot.api", "Unsuccessful natale call " + t);
                                           emitter.onComplete();
                                       }
                                   }
                );
            }
        });

        return returnedNatale;
    }

    /**
     * Targets the translation base URL with no Authorization header; the key travels in the query
     * string fixed in APIInterface.
     */
    public Observable<APIGoogleTraResponse> getTranslation(final List<String> text,
                                                           final String sourceCode,
                                                           final String targetCode) {

        Log.i("com.talbeto.astrobot.api", "Google Translation API request got");
        final Observable<APIGoogleTraResponse> returnedTranslation;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_GOOGLETRANSLATORAPI)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        final APIInterface endpointsAPI = retrofit.create(APIInterface.class);

        // The constant "text" is passed as the fourth constructor argument for every request, and
        // the whole list goes out in a single request body.
        final APIGoogleTraRequest googletraRequest = new APIGoogleTraRequest(
                text,
                sourceCode,
                targetCode,
                "text"
        );

        returnedTranslation = Observable.create(new ObservableOnSubscribe<APIGoogleTraResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<APIGoogleTraResponse> emitter) {
                final Call<APIGoogleTraResponse> call = endpointsAPI.postGoogleTranslate(googletraRequest);

                call.enqueue(new Callback<APIGoogleTraResponse>() {
                                 @Override
                                 public void onResponse(Call<APIGoogleTraResponse> call, Response<APIGoogleTraResponse> response) {
                                     // Only this method logs the null-body case as an error; as
                                     // elsewhere, the stream still completes without an item.
                                     if (response.body() != null) {
                                         Log.i("com.talbeto.astrobot.api", "Successful Google Translator call");
                                         emitter.onNext(response.body());
                                     } else {
                                         Log.e("com.talbeto.astrobot.api", "Successful Google Translator call but body is empty");
                                     }

                                     emitter.onComplete();
                                 }

                                 @Override
                                 public void onFailure(Call<APIGoogleTraResponse> call, Throwable t) {
                                     Log.e("com.talbeto.astrobot.api", "Unsuccessful Google Translator call " + t);
                                     emitter.onComplete();
                                 }
                             }
                );
            }
        });

        return returnedTranslation;
    }


}
