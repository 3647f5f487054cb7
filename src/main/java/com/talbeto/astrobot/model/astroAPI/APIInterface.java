/*
 * Retrofit endpoint declarations, each a POST whose request object becomes the JSON body.
 * APIController builds a proxy per call and uses the first three methods on one base URL and the
 * last on another.
 */
package com.talbeto.astrobot.model.astroAPI;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIInterface {
    /**
     * This Accept header is attached only to postAuthorization. The places and natal calls get
     * their headers from the map passed in at call time.
     */
    @Headers({
            "Accept: application/json",
    })

    @POST("api/auth")
    Call<APILoginResponse> postAuthorization(@Body APILoginRequest loginRequest);

    @POST("api/places")
    Call<APIPlacesResponse> postPlaces(@HeaderMap Map<String, String> headers, @Body APIPlacesRequest placesRequest);

    @POST("api/natal")
    Call<APINataleResponse> postNatale(@HeaderMap Map<String, String> headers, @Body APINataleRequest nataleRequest);

    @POST("language/translate/v2?key=YOUR_API_KEY")
    Call<APIGoogleTraResponse> postGoogleTranslate(@Body APIGoogleTraRequest googletraRequest);

}
