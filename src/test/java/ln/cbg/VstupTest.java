/*
 * Calls Vstup's static steps the way the program does, on small hand-made inputs. The steps
 * covered are fitting the line under delay-distance points, distance on the ellipsoid, writing
 * landmark JSON to files/servery, reading measured link and target files, polygon area and
 * centroid, and conversion to image coordinates. Before each test, Main points at a fresh temp
 * folder with files/res/cil and target "cil", because Vstup reads and writes under that path.
 */
package ln.cbg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Pravidla, na kterych stoji vypocet polohy, volana jako je vola program
 */
public class VstupTest {

	@TempDir
	Path slozka;

	private final Server praha = new Server("praha", new Souradnice(50.08, 14.42));
	private final Server wien = new Server("wien", new Souradnice(48.21, 16.37));
	private final Server roma = new Server("roma", new Souradnice(41.90, 12.50));

	@BeforeEach
	public void pripravSlozku() throws IOException {
		Files.createDirectories(slozka.resolve("files/res/cil"));
		Main.setPath(slozka.toString());
		Main.setCil("cil");
	}

	/**
	 * Takes values in x, y pairs, and praha owns every point; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private ArrayList<Bod> body(double... xy) {
		ArrayList<Bod> body = new ArrayList<Bod>();
		for (int i = 0; i < xy.length; i += 2) {
			body.add(new Bod(praha, xy[i], xy[i + 1]));
		}
		return body;
	}

	@Test
	public void bestlineMaNejmensiSklonPodVsemiBody() {
		// pod vsemi body lezi jen A-B (k 1/128), B-C (prvni kandidat) a C-D (posledni)
		ArrayList<Bod> body = body(256, 7, 0, 4, 128, 5, 384, 10);
		// The expected line runs through (0,4) and (128,5), so k = 1/128 and q = 4. At x=256 it
		// gives 6 ≤ 7, and at x=384 it gives 7 ≤ 10.
		Smernice best = Vstup.vytvorBestline(Vstup.vytvorSeznamSmernic(praha, body), body);
		assertEquals(1.0 / 128, best.getK());
		assertEquals(4.0, best.getQ());
	}

	@Test
	public void bestlineBezKandidataVraci10000() {
		// zaporny sklon, zaporne q
		for (ArrayList<Bod> body : List.of(body(0, 5, 100, 1), body(100, 1, 200, 3))) {
			Smernice best = Vstup.vytvorBestline(Vstup.vytvorSeznamSmernic(praha, body), body);
			assertEquals(10000.0, best.getK());
			assertEquals(10000.0, best.getQ());
		}
	}

	@Test
	public void vzdalenostNaElipsoiduWGS84() {
		// Flinders Peak - Buninyong, 54972.271 m
		Server flinders = new Server("flinders", new Souradnice(-37.95103342, 144.42486789));
		Server buninyong = new Server("buninyong", new Souradnice(-37.65282114, 143.92649554));
		assertEquals(54.972271, Vstup.vypocetVzdalenosti(flinders, buninyong), 1e-5);
		assertEquals(0.0, Vstup.vypocetVzdalenosti(praha, new Server("praha2", praha.getPoloha())));
	}

	@Test
	public void vstupJakoTextSeZapiseDoSouboruServery() throws IOException {
		// Keys and values are unquoted, and each server is written as name;lat;lng in input order.
		Vstup.parsuj(Vstup.nactiJSON("[{name:host1,lat:50.08,lng:14.42},{name:host2,lat:48.21,lng:-3.7}]"));
		assertEquals(List.of("host1;50.08;14.42", "host2;48.21;-3.7"),
				Files.readAllLines(slozka.resolve("files/servery")));
	}

	@Test
	public void slovnikJakoTextSeZapiseDoSouboruServery() throws IOException {
		// Compared as sets, since the order of the entries is not checked.
		Vstup.parsujDataJSON(Vstup.parsujSouborJSON("{a:{name:host1,lat:50.08,lng:14.42},b:{name:host2,lat:48.21,lng:16.37}}"));
		assertEquals(new HashSet<String>(Arrays.asList("host1;50.08;14.42", "host2;48.21;16.37")),
				new HashSet<String>(Files.readAllLines(slozka.resolve("files/servery"))));
	}

	@Test
	public void spojeNahraziChybuAVynechajiNeznamyServer() throws IOException {
		// Each line is source;target;rtt. An rtt of 50000 comes back as distance/100, while 12.5
		// is kept as it is. The link to nikde is dropped because nikde is not among the given
		// servers.
		Files.write(slozka.resolve("files/res/cil/spoje"), List.of("praha;wien;50000", "praha;roma;12.5", "praha;nikde;3"));
		ArrayList<Spoj> spoje = Vstup.vytvorSeznamSpoju(new ArrayList<Server>(List.of(praha, wien, roma)));
		assertEquals(2, spoje.size());
		assertEquals(spoje.get(0).getDist() / 100, spoje.get(0).getRtt());
		assertEquals(12.5, spoje.get(1).getRtt());
	}

	@Test
	public void cilVynechaNeuspesneMereniAPrevedeRtt() throws IOException {
		// wien with -1 and the unknown nikde are dropped, and the rest keep file order with dist =
		// (rtt - q)/k. For praha 11 that is (11-1)/0.02 = 500, for roma 21 it is (21-1)/0.04 =
		// 500, and for praha 5 it is (5-1)/0.02 = 200.
		Files.write(slozka.resolve("files/res/cil/target"), List.of("praha;11", "wien;-1", "nikde;7", "roma;21", "praha;5"));
		ArrayList<Bestline> bestlines = new ArrayList<Bestline>();
		bestlines.add(new Bestline(praha, new Smernice(0.02, 1.0)));
		bestlines.add(new Bestline(wien, new Smernice(0.01, 1.0)));
		bestlines.add(new Bestline(roma, new Smernice(0.04, 1.0)));
		ArrayList<Cil> cile = Vstup.vytvorCil(bestlines);
		assertEquals(3, cile.size());
		assertEquals(500.0, cile.get(0).getDist(), 1e-9);
		assertEquals(roma, cile.get(1).getZdroj());
		assertEquals(500.0, cile.get(1).getDist(), 1e-9);
		assertEquals(200.0, cile.get(2).getDist(), 1e-9);
	}

	@Test
	public void obsahATezisteUzavrenehoCtverce() {
		ArrayList<Souradnice> ctverec = new ArrayList<Souradnice>();
		// The first point is repeated to close the 2×2 square, giving area 4 and centroid (1,1).
		for (double[] b : new double[][] { { 0, 0 }, { 2, 0 }, { 2, 2 }, { 0, 2 }, { 0, 0 } }) {
			ctverec.add(new Souradnice(b[0], b[1]));
		}
		assertEquals(4.0, Vstup.spocitejObsah(ctverec), 1e-9);
		Souradnice teziste = Vstup.spocitejTeziste(ctverec);
		assertEquals(1.0, teziste.getLatitude(), 1e-9);
		assertEquals(1.0, teziste.getLongitude(), 1e-9);
	}

	@Test
	public void prepocetNaObrazAZpet() {
		// Converting to image coordinates and back must restore the position within 1e-9.
		Double[] xy = Vstup.prepocitejLatLon(praha.getPoloha());
		Souradnice zpet = Vstup.reverseLatLon(new Souradnice(xy[0], xy[1]));
		assertEquals(50.08, zpet.getLatitude(), 1e-9);
		assertEquals(14.42, zpet.getLongitude(), 1e-9);
	}
}
