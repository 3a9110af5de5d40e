package api;

import java.util.List;

/**
 * La réponse json de l'API de TMDB pour un film, lue par Gson
 * les champs portent les noms du json
 */
public class Movie {
	/**
	 * Field names must match the json keys exactly, since Gson maps by name; a renamed field would
	 * stay null.
	 */
	private String backdrop_path;
	private String original_title;
	private String title;
	private String overview;
	/**
	 * Boxed types so a key missing from the json leaves null rather than zero.
	 */
	private Double popularity;
	private String poster_path;
	private String release_date;
	private Integer runtime;
	private List<Genre> genres;

	public String getBackdropPath() {
		return this.backdrop_path;
	}

	public String getOriginalTitle() {
		return this.original_title;
	}

	public String getTitle() {
		return this.title;
	}

	public String getOverview() {
		return this.overview;
	}

	public Double getPopularity() {
		return this.popularity;
	}

	public String getPosterPath() {
		return this.poster_path;
	}

	public String getReleaseDate() {
		return this.release_date;
	}

	public Integer getRuntime() {
		return this.runtime;
	}

	public List<Genre> getGenres() {
		return this.genres;
	}
}
