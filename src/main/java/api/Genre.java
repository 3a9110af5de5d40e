package api;

/**
 * Un genre du film, tel que l'API de TMDB le renvoie dans le tableau "genres"
 *
 */
public class Genre {
	/**
	 * Set only by Gson from the json, which fills private fields.
	 */
	private int id;
	private String name;

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return "Genre [id=" + id + ", name=" + name + "]";
	}
}
