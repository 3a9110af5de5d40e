/*
 * Tests TMDBAPI against a MockWebServer that returns one movie JSON for id 550 and a 4 by 3 PNG
 * for its poster path, and answers 404 to every other request. Setup points the API and image base
 * URLs at this server through system properties, then builds the API with a callback. The callback
 * stores the film and number in fields and releases a one-count latch that the tests wait on.
 */
package api;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * MockWebServer remplace les serveurs de TMDB : le film 550 et son affiche, 404 pour le reste
 */
public class TMDBAPITest {
	/**
	 * poster_path matches the image path the dispatcher serves, but backdrop_path does not, so the
	 * backdrop request gets a 404.
	 */
	private static final String FILM_550 = "{\"backdrop_path\":\"/fond.png\",\"original_title\":\"Fight Club\","
			+ "\"title\":\"Fight Club (fr)\",\"overview\":\"Un film\",\"popularity\":61.4,\"poster_path\":\"/affiche.png\","
			+ "\"release_date\":\"1999-10-15\",\"runtime\":139,\"genres\":[{\"id\":18,\"name\":\"Drama\"}]}";

	private MockWebServer server = new MockWebServer();
	private CountDownLatch latch = new CountDownLatch(1);
	private TMDBFilm film;
	/**
	 * Starts at -1 so a callback with number 0 can be told apart from no callback.
	 */
	private int numero = -1;
	private TMDBAPI api;

	@Before
	public void demarre() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		// The dispatcher hands out a clone at each request because reading an okio Buffer consumes
		// its bytes.
		final Buffer affiche = new Buffer().write(png.toByteArray());
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Matched by prefix because the query string carries the API key.
				if (request.getPath().startsWith("/3/movie/550?"))
					return new MockResponse().setBody(FILM_550);
				if (request.getPath().equals("/t/p/w500/affiche.png"))
					return new MockResponse().setBody(affiche.clone());
				return new MockResponse().setResponseCode(404);
			}
		});
		server.start();
		// Set before the TMDBAPI is built below.
		System.setProperty("tmdb.api", server.url("/3/movie/").toString());
		System.setProperty("tmdb.images", server.url("/t/p/w500").toString());
		api = new TMDBAPI(new TMDBAPICallBack() {
			@Override
			public void retourAPI(TMDBFilm t, int numeroCallBack) {
				film = t;
				numero = numeroCallBack;
				latch.countDown();
			}
		});
	}

	@After
	public void arrete() throws Exception {
		server.shutdown();
	}

	private void attendRetour() throws Exception {
		assertTrue("pas de retour de l'API", latch.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void getFilmRendLeFilmEtLeNumero() throws Exception {
		api.getFilm(550, 7);
		attendRetour();
		// The key is sent as an api_key query parameter appended to the base URL plus id.
		assertEquals("/3/movie/550?api_key=YOUR_API_KEY", server.takeRequest().getPath());
		assertEquals(7, numero);
		assertEquals("/fond.png", film.getBackdrop_path_str());
		assertEquals("Fight Club", film.getOriginal_title());
		assertEquals("Fight Club (fr)", film.getTitle());
		assertEquals("Un film", film.getOverview());
		assertEquals(61.4, film.getPopularity(), 0);
		assertEquals("/affiche.png", film.getPoster_path_str());
		assertEquals("1999-10-15", film.getRelease_date());
		assertEquals(139, film.getRuntime());
		assertTrue(film.toString().contains("name=Drama"));
	}

	@Test
	public void imagesTelechargeesOuNull() throws Exception {
		api.getFilm(550, 0);
		attendRetour();
		assertEquals(4, film.getPoster_image().getWidth());
		assertEquals(3, film.getPoster_image().getHeight());
		// A 404 on the backdrop leaves that image null while the film itself is still returned.
		assertNull(film.getBackdrop_image());
	}

	@Test
	public void idInconnuRendNull() throws Exception {
		// The one-argument call reports number 0, and the 404 on the movie gives a null film.
		api.getFilm(999);
		attendRetour();
		assertNull(film);
		assertEquals(0, numero);
	}

	@Test
	public void pasDeReponsePasDeRetour() throws Exception {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
			}
		});
		api.getFilm(550, 1);
		// A dropped connection produces no callback, so the wait times out and returns false.
		assertFalse(latch.await(2, TimeUnit.SECONDS));
	}

	@Test
	public void runtimeNullEtCheminsVides() throws Exception {
		// Built directly: a null runtime reads back as 90, and empty or null paths give null
		// images without any request to the server.
		TMDBFilm t = new TMDBFilm(null, "o", "t", "r", 1.0, "", "d", null, null);
		assertEquals(90, t.getRuntime());
		assertNull(t.getPoster_image());
		assertNull(t.getBackdrop_image());
		assertEquals(0, server.getRequestCount());
	}
}
