package api;

import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Exemple d'appelant : demande chaque film dont l'id est donné en argument et affiche la réponse
 */
public class Exemple {

	private static String taille(BufferedImage image) {
		return image == null ? "null" : image.getWidth() + " x " + image.getHeight();
	}

	public static void main(String[] args) throws InterruptedException {
		// One count per id, so main can wait for every callback.
		final CountDownLatch reponses = new CountDownLatch(args.length);
		TMDBAPI api = new TMDBAPI(new TMDBAPICallBack() {
			@Override
			public void retourAPI(TMDBFilm t, int numeroCallBack) {
				System.out.println(numeroCallBack + " : " + t);
				// t is null when the film is not found, as for an unknown id.
				if (t != null)
					System.out.println("   affiche " + taille(t.getPoster_image()) + ", arrière plan " + taille(t.getBackdrop_image()));
				reponses.countDown();
			}
		});
		for (int i = 0; i < args.length; i++)
			api.getFilm(Integer.parseInt(args[i]), i);
		//l'API n'appelle pas le callback en cas d'échec : on attend 30 secondes au plus
		reponses.await(30, TimeUnit.SECONDS);
		// Exits even if some callbacks never came, since the wait above can time out.
		System.exit(0);
	}
}
