/*
 * Retrofit endpoint that fetches one film by putting its id into the request path.
 */
package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TMDBService {
	@GET("{idfilm}?api_key=YOUR_API_KEY")
    Call<Movie> getFilm(@Path("idfilm") String idfilm);

}
