/*
 * Holds the details of one film returned by the service lookup, and downloads its poster and
 * backdrop while it is being constructed. The constructor copies the fields, then calls
 * chargeImages, so creating an instance blocks until both downloads finish or fail. Instances are
 * built in the lookup's response handler, passed to the registered callback, and afterwards only
 * read through getters.
 */
package api;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Cette object récupère toutes les informations nécessaires d'un film interrogés par l'API
 *
 */
public class TMDBFilm {
	private  String backdrop_path_str;//contient le chemin de l'image arrière plan uniquement pas l'url global
	private  String original_title;
	private String title;
	private  String overview;
	private double	popularity;
	private String poster_path_str;
	private String release_date;
	private int runtime;
	private List<Genre> listGenre;
	
	/**
	 * Image base prefix, overridable with the tmdb.images system property; each relative path is
	 * appended to it as is, so the path must bring its own leading separator.
	 */
	private String path_image = System.getProperty("tmdb.images", "http://image.tmdb.org/t/p/w500");
	/**
	 * Stays null when the matching path is missing or too short, or when the download fails.
	 */
	private BufferedImage poster_image = null;
	private BufferedImage backdrop_image = null;
	
	public TMDBFilm(String backdrop_path_str, String original_title,String title, String overview,
			Double popularity, String poster_path_str, String release_date, Integer runtime, List<Genre> listGenre) {
		this.backdrop_path_str = backdrop_path_str;
		this.original_title = original_title;
		this.title = title;
		this.overview = overview;
		this.popularity = popularity;
		this.poster_path_str = poster_path_str;
		this.release_date = release_date;
		
		// A null runtime makes the unboxing throw, so the film falls back to 90 minutes.
		try{
			this.runtime = runtime;
		}catch(Exception e){
			this.runtime = 90;
		}
		
		this.listGenre = listGenre;

		chargeImages();
	}
	
	
	
	
	/**
	 * An image is fetched only when its path is non-null and longer than one character, so an
	 * empty path or a lone separator never sends a request.
	 */
	private void chargeImages() {
		
		//on charge l'affiche du film
		if((poster_path_str!=null)&&(poster_path_str.length()>1)){
			poster_image = getBufferedImageFromImageURL(path_image+this.poster_path_str);
		}
		//on charge le arrière plan du film
		if((backdrop_path_str!=null)&&(backdrop_path_str.length()>1)){
			this.backdrop_image = getBufferedImageFromImageURL(path_image+this.backdrop_path_str);
		}
		
	}
	
	
	/**
	 * Method permetant de récupérer une image à partir d'une url
	 * @param url
	 * @return l'image téléchargée, ou null en cas d'échec
	 */
	private BufferedImage getBufferedImageFromImageURL(String url){
		BufferedImage imBuff;
		try{
			URL imageUrl = new URL(url);
			URLConnection ucon = imageUrl.openConnection();
			
			InputStream is = ucon.getInputStream();
			// ImageIO.read returns null when no installed reader recognises the data, so a
			// response that is not an image also leaves the image null without reaching the catch.
			imBuff = ImageIO.read(is);
					
		}catch(Exception e){
			// Any error, from a malformed address to a network failure, is only logged, and the
			// method returns null.
			System.out.println("Fail download Image : "+url);
			imBuff = null;
		}
		return imBuff;
	}




	
	
	/* -------------------------- GET -------------- */
	
    public String getBackdrop_path_str() {
		return this.backdrop_path_str;
	}

	public String getOriginal_title() {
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
	
	public String getPoster_path_str() {
		return this.poster_path_str;
	}

	public String getRelease_date() {
		return this.release_date;
	}
	
	public int getRuntime() {
		return this.runtime;
	}
	
	public BufferedImage getPoster_image() {
		return this.poster_image;
	}
	
	public BufferedImage getBackdrop_image() {
		return this.backdrop_image;
	}

	public List<Genre> getListGenre() {
		return listGenre;
	}
	

	 /* ------------- METHODE -------------- */
    @Override
	public String toString() {
		return "TMDBFilm [backdrop_path_str=" + backdrop_path_str + ", original_title=" + original_title + ", title="
				+ title + ", overview=" + overview + ", popularity=" + popularity + ", poster_path_str="
				+ poster_path_str + ", release_date=" + release_date + ", runtime=" + runtime + ", listGenre="
				+ listGenre + ", path_image=" + path_image +  "]";
	}

	


}
