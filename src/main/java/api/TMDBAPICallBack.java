/*
 * Contract through which the asynchronous film lookup hands back its result and request number.
 */
package api;

public interface TMDBAPICallBack {
	void retourAPI(TMDBFilm t, int numeroCallBack);
}
