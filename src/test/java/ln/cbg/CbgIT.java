/*
 * Runs the packaged cbg.jar as a separate process from a temporary copy of its launch folder and
 * checks the exit status and the printed output for each mode, plus one map drawn in this JVM. The
 * static setup copies the jar, two shell scripts and an image, writes six landmark servers and
 * runs the "-b" calibration once. Every later test uses the files that calibration left in the
 * shared folder, so the setup must run first. spust adds the landmarks file and login flags to
 * each command and merges stderr into the captured text.
 */
package ln.cbg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Kazdy rezim spusteny jako uzivatel: cbg.jar v kopii spousteci slozky, stubs/ na PATH (nastavi failsafe)
 */
public class CbgIT {

	static final String USAGE = "Usage: cbg.jar\t[-o|-O output_format]";
	/**
	 * Appended after all other arguments on every run.
	 */
	static final String[] PRIHLASENI = { "-u", "u", "-pki", "k" };
	/**
	 * Static, so one copy of the jar and one set of calibration results serve every test in the
	 * class.
	 */
	@TempDir
	static Path slozka;
	static String landmarks;
	static String[] kalibrace;

	@BeforeAll
	public static void pripravSlozku() throws Exception {
		// The cbg.dir property must name the project root that holds the built jar and scripts.
		Path projekt = Path.of(System.getProperty("cbg.dir"));
		for (String soubor : new String[] { "cbg.jar", "komplet.sh", "kopirovani.sh", "pic/er.png" }) {
			// For top-level files the parent is the temp folder itself; only pic/er.png needs a
			// new subfolder.
			Files.createDirectories(slozka.resolve(soubor).getParent());
			Files.copy(projekt.resolve(soubor), slozka.resolve(soubor));
		}
		Files.createDirectories(slozka.resolve("files"));
		landmarks = slozka.resolve("landmarks.json").toString();
		Files.writeString(slozka.resolve("landmarks.json"), "[{\"name\":\"madrid.example.net\",\"lat\":\"40.42\",\"lng\":\"-3.70\"},"
				+ "{\"name\":\"paris.example.net\",\"lat\":\"48.86\",\"lng\":\"2.35\"},"
				+ "{\"name\":\"london.example.net\",\"lat\":\"51.51\",\"lng\":\"-0.13\"},"
				+ "{\"name\":\"stockholm.example.net\",\"lat\":\"59.33\",\"lng\":\"18.07\"},"
				+ "{\"name\":\"roma.example.net\",\"lat\":\"41.90\",\"lng\":\"12.50\"},"
				+ "{\"name\":\"warszawa.example.net\",\"lat\":\"52.23\",\"lng\":\"21.01\"}]");
		// Runs once; kalibraceZmeriVsechnySpoje checks its output and expects 36 lines in
		// files/spoje for these six landmarks.
		kalibrace = spust("-b");
	}

	/** spusti cbg.jar s prihlasenim a vrati [status, vystup] */
	static String[] spust(String... argumenty) throws IOException, InterruptedException {
		// Starts the child on the same Java runtime as the test JVM.
		List<String> prikaz = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar", "cbg.jar"));
		prikaz.addAll(Arrays.asList(argumenty));
		// A test that passes its own -l keeps that path; otherwise the six-server file is used.
		if (!prikaz.contains("-l")) {
			prikaz.addAll(List.of("-l", landmarks));
		}
		prikaz.addAll(Arrays.asList(PRIHLASENI));
		Process p = new ProcessBuilder(prikaz).directory(slozka.toFile()).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot stall on a full pipe.
		String vystup = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The exit code is returned as text, so tests compare it with "0" or "255".
		return new String[] { String.valueOf(p.waitFor()), vystup };
	}

	@Test
	public void kalibraceZmeriVsechnySpoje() throws IOException {
		assertEquals("Servery kalibrovany a aktualizovany\n", kalibrace[1]);
		assertEquals(36, Files.readAllLines(slozka.resolve("files/spoje")).size());
	}

	@Test
	public void vypisKonciOdhademARozdilem() throws Exception {
		// With -s giving the true position, the third-to-last line holds the estimate and the last
		// one the difference in km.
		String[] r = spust("-o", "vypis", "-t", "praha.example.net", "-s", "50.08,14.42");
		String[] radky = r[1].trim().split("\n");
		assertEquals("0", r[0]);
		assertTrue(radky[radky.length - 3].matches("Vypoctena pozice \\[Lat, Lon\\]: [0-9.]+, [0-9.]+"), r[1]);
		assertTrue(radky[radky.length - 1].matches("Rozdil: [0-9.]+km"), r[1]);
	}

	@Test
	public void serverVypiseJedenJSON() throws Exception {
		// berlin is not among the landmarks, so only a rough box over Europe is checked for the
		// estimate.
		String[] r = spust("-o", "server", "-t", "berlin.example.net");
		assertEquals(1, r[1].trim().split("\n").length, r[1]);
		JSONObject odhad = new JSONObject(r[1]);
		assertTrue(odhad.getDouble("lat") > 35 && odhad.getDouble("lat") < 70, r[1]);
		assertTrue(odhad.getDouble("lng") > -15 && odhad.getDouble("lng") < 40, r[1]);
	}

	@Test
	public void bezCileNapoveda() throws Exception {
		// Without -t, server mode still prints a JSON object with null coordinates and exits with
		// 255. Adding -d puts the usage text before it, and with no arguments only the usage is
		// printed.
		String[] r = spust("-o", "server");
		assertEquals("255", r[0]);
		assertEquals("{\"lat\":null,\"lng\":null}\n", r[1]);
		r = spust("-o", "server", "-d");
		assertTrue(r[1].startsWith(USAGE) && r[1].endsWith("\n{\"lat\":null,\"lng\":null}\n"), r[1]);
		r = spust();
		assertEquals("255", r[0]);
		assertTrue(r[1].startsWith(USAGE) && !r[1].contains("null"), r[1]);
	}

	@Test
	public void mapaZakresliPrunikAOdhad() throws Exception {
		// jako Main pred Zobraz.ukazMapu, v teze slozce
		Main.setPath(slozka.toString());
		// Sets in-process the same static state Main sets from the command line, rooted in the
		// folder the calibration filled.
		Main.setCil("wien.example.net");
		Main.setKey("k");
		Main.setUzivatel("u");
		Vstup.parsuj(Vstup.nactiJSON(landmarks));
		Vstup.stahujData();
		Mapa mapa = new Mapa();
		// A fresh component has zero size, and a zero-width BufferedImage would throw.
		mapa.setSize(mapa.getPreferredSize());
		BufferedImage obraz = new BufferedImage(mapa.getWidth(), mapa.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = obraz.createGraphics();
		mapa.paint(g);
		g.dispose();
		assertEquals(790, obraz.getWidth());
		// Counts exact pure red and pure blue pixels; more than 20 of each means both kinds of
		// marks were drawn.
		int cervena = 0, modra = 0;
		for (int x = 0; x < obraz.getWidth(); x++) {
			for (int y = 0; y < obraz.getHeight(); y++) {
				cervena += obraz.getRGB(x, y) == Color.red.getRGB() ? 1 : 0;
				modra += obraz.getRGB(x, y) == Color.blue.getRGB() ? 1 : 0;
			}
		}
		assertTrue(cervena > 20 && modra > 20, cervena + " " + modra);
		// skutecna pozice bez delky: chyba se vypise
		Main.setSkutecna("48.21");
		// paint reports the error on stdout rather than throwing, so stdout is captured around it.
		ByteArrayOutputStream vystup = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(vystup, true, "UTF-8"));
		mapa.paint(obraz.createGraphics());
		// Restored before asserting, so any failure message goes to the real console.
		System.setOut(stdout);
		assertTrue(vystup.toString("UTF-8").contains("Chyba pri zobrazeni mapy: java.lang.ArrayIndexOutOfBoundsException"), vystup.toString("UTF-8"));
	}

	@Test
	public void cilBezOdpovediNelzeOdhadnout() throws Exception {
		String[] r = spust("-o", "vypis", "-t", "nikde.example.net");
		assertEquals("255", r[0]);
		assertTrue(r[1].endsWith("Prilis mnoho neuspesnych spojeni na cil\n"), r[1]);
	}

	@Test
	public void chybejiciLandmarks() throws Exception {
		// nic.json is never created, so the landmarks file cannot be found.
		String[] r = spust("-o", "vypis", "-t", "praha.example.net", "-l", slozka.resolve("nic.json").toString());
		assertEquals("255", r[0]);
		assertEquals("Soubor JSONdata servery nenalezen\n", r[1]);
	}
}
