package api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Cet objet permet d'interroger l'API de TMDB pour avoir plus d'informations sur le film
 *
 */
public class TMDBAPI {
	private TMDBService service;
	private TMDBAPICallBack callback = null;
	private int version = 12;
	
	
	/* ---------------- CONSTRUCTEUR ------------ */
	
	public TMDBAPI(TMDBAPICallBack callback) {
		this.callback = callback;
		
		//création de l'objet retrofit pour intéroger l'api
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty("tmdb.api", "https://api.themoviedb.org/3/movie/"))
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		// The base URL, from tmdb.api or the default, must end with "/" or Retrofit rejects it.
		service = retrofit.create(TMDBService.class);

		
	}
	
	
	  /* ------------------------ METHODE -------------------- */
	
	/**
	 * permet d'interroger l'API
	 * La réponse jsosn sera dans le listener de l'objet TMDBAPI
	 * @param idFilm
	 */
	public void  getFilm(final int idFilm) {
		this.getFilm(idFilm, 0);
	}
	/**
	 * numeroCallBack is passed back unchanged so the caller can tell replies apart.
	 */
	public void  getFilm(final int idFilm, final int numeroCallBack) {
		
		String texte = ""+idFilm;
		
		Call<Movie> req =service.getFilm(texte);
		
		// The request runs asynchronously, so getFilm returns before any reply arrives.
		req.enqueue(new Callback<Movie>() {
			
			@Override
			public void onResponse(Call<Movie> call, Response<Movie> response) {
				// The body is null for non-2xx replies, and the callback then receives a null
				// film.
				Movie m = response.body();
				
				TMDBFilm theMovie = null;
				if((m!=null)){
					theMovie =new TMDBFilm(m.getBackdropPath(), m.getOriginalTitle(), m.getTitle(),m.getOverview(),m.getPopularity(), m.getPosterPath(), m.getReleaseDate(), m.getRuntime(), m.getGenres() );
				}
				if(callback != null)
					callback.retourAPI(theMovie, numeroCallBack);
				
			}
			
			// On a network failure the callback is never called.
			@Override
			public void onFailure(Call<Movie> call, Throwable t) {
				System.out.println("API Fail : "+call.toString());
				
			}
		});
	}

	public int getVersion() {
		return this.version;
	}


}
