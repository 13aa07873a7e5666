package ln.cbg;

import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vstup {
	/*
	 * Metoda pro parsovani serveru z textu nebo ze souboru
	 * Prevod Pythoniho dict formatu na klasicky JSON
	 */
	public static JSONObject parsujSouborJSON(String vstupJSON) {
		JSONObject jsonData = null;
		StringBuilder sb = new StringBuilder();

		// Any '{' in the argument means it is the data itself. Otherwise it is taken as a file
		// path, whose lines are joined without newlines and parsed as plain JSON without the
		// quoting rewrite.
		if (vstupJSON.contains("{")) {
			try {
				char[] ch = vstupJSON.toCharArray();
				// Rewrites the Python-style dict text into JSON by adding quotes around the
				// separators, so every value becomes a string. For example {a:{x:1,y:2},b:{...}}
				// becomes {"a":{"x":"1","y":"2"},"b":{...}}. Spaces are copied as they are and end
				// up inside the quoted keys and values.
				for (int i = 0; i < ch.length; i++) {
					switch (ch[i]) {
					/* ':' oddeluje klic a hodnotu */
					case ':':
						sb.append("\"" + ch[i]);
						// A ':' directly before '{' gets no closing quote, so the nested object
						// stays an object. Reading ch[i + 1] and ch[i - 1] means a ':' as the last
						// character or a ',' as the first one throws an index error, and the
						// generic catch then ends the program.
						if (ch[i + 1] != '{') { /* Pokud nenasleduje objekt */
							sb.append("\"");
						}
						break;
					/* ',' oddeluje prvky */
					case ',':
						// A ',' right after '}' separates top-level entries, so only the opening
						// quote of the next key is added.
						if (ch[i - 1] == '}') { /* Pokud ',' za koncem objektu } */
							sb.append(ch[i] + "\"");
						} else { /* Jinak je to ',' uvnitr vnoreneho objektu */
							sb.append("\"" + ch[i] + "\"");
						}
						break;
					/* '{' pocatek 1. nebo 2. objektu */
					case '{':
						sb.append(ch[i] + "\"");
						break;
					/* '}' konec vnoreneho objektu */
					case '}':
						// Only the very last '}' closes the outer object. Every other '}' first
						// closes the quoted value before it.
						if (i == ch.length - 1) { /* Konec pokud je posledni znak */
							sb.append(ch[i]);
						} else { /* Druhe zavorky */
							sb.append("\"" + ch[i]);
						}
						break;
					default:
						sb.append(ch[i]);
						break;
					}
				}
				jsonData = new JSONObject(sb.toString()); /* Nacteni JSONData do JSONObjectu */
				return jsonData;
			} catch (JSONException e) {
				// In "server" format, stdout carries only the null-coordinates JSON line, so the
				// message is printed only in debug mode. Every failure ends the process with -1.
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Chyba pri nacitani JSON dat z textu");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Chyba pri nacitani JSON dat z textu");
				}
				System.exit(-1);
			} catch (Exception e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Chyba JSON zpracovani");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Chyba JSON zpracovani");
				}
				System.exit(-1);
			}
		} else {
			try {
				BufferedReader br = new BufferedReader(new FileReader(vstupJSON));
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				jsonData = new JSONObject(sb.toString());
				br.close();
				return jsonData;
			} catch (FileNotFoundException e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Soubor JSONdata servery nenalezen");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Soubor JSONdata servery nenalezen");
				}
				System.exit(-1);
			} catch (Exception e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Chyba pri nacitani JSONdata souboru");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Chyba pri nacitani JSONdata souboru");
				}
				System.exit(-1);
			}
		}
		return jsonData;
	}

	/*
	 * Metoda pro parsovani pole serveru z textu nebo ze souboru
	 * Prevod Pythoniho dict formatu na klasicky JSON
	 */
	public static JSONArray nactiJSON(String vstupJSON) {
		JSONArray pole = null;
		StringBuilder sb = new StringBuilder();

		if (vstupJSON.contains("{")) {
			try {
				char[] ch = vstupJSON.toCharArray();
				// This is the same rewrite for a list of flat objects: [{name:a,lat:1}] becomes
				// [{"name":"a","lat":"1"}]. Every ':' is quoted on both sides, so values cannot be
				// nested objects here, and a ',' is kept bare only when '{' follows it.
				for (int i = 0; i < ch.length; i++) {
					switch (ch[i]) {
					/* ',' oddeluje prvky nebo objekty pole */
					case ',':
						if (ch[i + 1] == '{') { /* Pokud za ',' nasleduje dalsi objekt */
							sb.append(ch[i]);
						} else { /* Jinak je to ',' uvnitr objektu */
							sb.append("\"" + ch[i] + "\"");
						}
						break;
					/* ':' oddeluje klic a hodnotu */
					case ':':
						sb.append("\"" + ch[i] + "\"");
						break;
					/* '{' pocatek objektu */
					case '{':
						sb.append(ch[i] + "\"");
						break;
					/* '}' konec objektu */
					case '}':
						sb.append("\"" + ch[i]);
						break;
					default:
						sb.append(ch[i]);
						break;
					}
				}
				pole = new JSONArray(sb.toString()); /* Nacteni JSONData do JSONArray */
				return pole;
			} catch (JSONException e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Chyba pri nacitani JSON dat z textu");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Chyba pri nacitani JSON dat z textu");
				}
				System.exit(-1);
			} catch (Exception e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Chyba JSON zpracovani");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Chyba JSON zpracovani");
				}
				System.exit(-1);
			}
		} else {
			try {
				BufferedReader br = new BufferedReader(new FileReader(vstupJSON));
				String line = null;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				pole = new JSONArray(sb.toString());
				br.close();
				return pole;
			} catch (FileNotFoundException e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Soubor JSONdata servery nenalezen");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Soubor JSONdata servery nenalezen");
				}
				System.exit(-1);
			} catch (Exception e) {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Chyba pri nacitani JSONdata souboru");
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Chyba pri nacitani JSONdata souboru");
				}
				System.exit(-1);
			}
		}
		return pole;
	}

	/*
	 * Zpracovani JSONObjectu a generovani souboru servery
	 */
	public static void parsujDataJSON(JSONObject data) throws IOException {
		String serveryPath;
		if (Main.getBestlinemode()) {
			serveryPath = Main.getPath().concat("/files/serverybl");
		} else {
			serveryPath = Main.getPath().concat("/files/servery");
		}

		/* Zachovani PrintStreamu a vytvoreni souboru servery */
		PrintStream stdout = System.out;
		// Until System.out is restored, every println goes into the file as one "name;lat;lng"
		// line per server. Error messages are printed only after restoring it.
		PrintStream soubor = new PrintStream(new FileOutputStream(serveryPath), true, "UTF-8"); // (file, autoFlush, encoding)
		System.setOut(soubor);
		Iterator<String> keys = data.keys();
		try {
			while (keys.hasNext()) {
				/* Hledani prislusnych hodnot */
				String key = keys.next();
				// For a value that is not an object, getJSONObject throws before the instanceof
				// test, so such an entry ends in the JSONException branch and the program exits.
				String server = data.getJSONObject(key).getString("name");
				String latitude = data.getJSONObject(key).getString("lat");
				String longitude = data.getJSONObject(key).getString("lng");
				if (data.get(key) instanceof JSONObject) {
					/* Zapis do souboru */
					System.out.println(server + ";" + latitude + ";" + longitude);
				}
			}
			System.setOut(stdout);
		} catch (JSONException exc) {
			System.setOut(stdout);
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Nic k zobrazeni JSON");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Nic k zobrazeni JSON");
			}
			System.exit(-1);
		} catch (Exception e) {
			System.setOut(stdout);
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Chyba pri vytvareni souboru servery");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Chyba pri vytvareni souboru servery");
			}
			System.exit(-1);
		} finally { /* Probehne vzdy */
			System.setOut(stdout);
			soubor.close();
		}
	}

	/*
	 * Zpracovani pole JSONObjectu a generovani souboru servery
	 */
	public static void parsuj(JSONArray data) throws IOException {
		String serveryPath;
		if (Main.getBestlinemode()) {
			serveryPath = Main.getPath().concat("/files/serverybl");
		} else {
			serveryPath = Main.getPath().concat("/files/servery");
		}

		/* Zachovani PrintStreamu a vytvoreni souboru servery */
		PrintStream stdout = System.out;
		PrintStream soubor = new PrintStream(new FileOutputStream(serveryPath), true, "UTF-8"); // (file, autoFlush, encoding)
		System.setOut(soubor);

		try {
			for (int i = 0; i < data.length(); i++) {
				JSONObject object = data.getJSONObject(i);

				/* Hledani prislusnych hodnot */
				String server = object.getString("name");
				String latitude = object.getString("lat");
				String longitude = object.getString("lng");

				/* Zapis do souboru */
				System.out.println(server + ";" + latitude + ";" + longitude);
			}
			System.setOut(stdout);
		} catch (JSONException exc) {
			System.setOut(stdout);
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Nic k zobrazeni JSON");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Nic k zobrazeni JSON");
			}
			System.exit(-1);
		} catch (Exception e) {
			System.setOut(stdout);
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Chyba pri vytvareni souboru servery");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Chyba pri vytvareni souboru servery");
			}
			System.exit(-1);
		} finally { /* Probehne vzdy */
			System.setOut(stdout);
			soubor.close();
		}
	}

	/*
	 * Metoda spousti skript komplet.sh pro stazeni dat k cili
	 */
	public static void stahujData() {
		String klic = Main.getKey();
		String user = Main.getUzivatel();
		String cil = Main.getCil();
		String scriptPath = Main.getPath().concat("/komplet.sh");
		try {
			// The values go to the script as separate arguments, not through a shell command line.
			// This blocks until the script ends, and its exit status is not checked.
			Process pingtar = new ProcessBuilder("sh", scriptPath, "-k", klic, "-u", user, "-t", cil).start();
			pingtar.waitFor();
		} catch (IOException e) {
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Chyba pri spousteni scriptu komplet.sh");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Chyba pri spousteni scriptu komplet.sh");
			}
			System.exit(-1);
		} catch (InterruptedException e) {
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Chyba pri pri spousteni scriptu komplet.sh");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Chyba pri spousteni scriptu komplet.sh");
			}
			System.exit(-1);
		}
	}

	/*
	 * Metoda spousti skript kopirovani.sh pro kopirovani datasetu
	 */
	public static void aktualizujData() {
		String klic = Main.getKey();
		String user = Main.getUzivatel();
		String scriptPath = Main.getPath().concat("/kopirovani.sh");
		try {
			Process pingtar = new ProcessBuilder("sh", scriptPath, "-k", klic, "-u", user).start();
			pingtar.waitFor();
		} catch (IOException e) {
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Chyba pri spousteni scriptu kopirovani.sh");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Chyba pri spousteni scriptu kopirovani.sh");
			}
			System.exit(-1);
		} catch (InterruptedException e) {
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Chyba pri pri spousteni scriptu kopirovani.sh");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Chyba pri spousteni scriptu kopirovani.sh");
			}
			System.exit(-1);
		}
	}

	/*
	 * Metoda pro transformaci souboru servery do ArrayListu serveru
	 */
	public static ArrayList<Server> vytvorSeznamServeru() throws IOException {
		ArrayList<Server> servery = new ArrayList<Server>();

		// This always reads "servery", never the "serverybl" file written in bestline mode. A
		// missing file gives an empty list, and each line needs at least three fields.
		String serveryPath = Main.getPath().concat("/files/servery");
		try {
			BufferedReader br = new BufferedReader(new FileReader(serveryPath));
			String line;
			while ((line = br.readLine()) != null) {
				/* Nacteni parametru serveru */
				String[] radek = line.split(";");
				String nazev = radek[0];
				Double latitude = Double.parseDouble(radek[1]);
				Double longitude = Double.parseDouble(radek[2]);
				servery.add(new Server(nazev, new Souradnice(latitude, longitude)));
			}
			br.close();
			return servery;
		} catch (FileNotFoundException e) {
		}
		return servery;
	}

	/*
	 * Metoda pro transformaci souboru spoje do ArrayListu spoju
	 */
	public static ArrayList<Spoj> vytvorSeznamSpoju(ArrayList<Server> servery) throws IOException {
		ArrayList<Spoj> spoje = new ArrayList<Spoj>();

		String spojePath = Main.getPath().concat("/files/res/" + Main.getCil() + "/spoje");
		try {
			BufferedReader br = new BufferedReader(new FileReader(spojePath));
			String line;
			while ((line = br.readLine()) != null) {
				/* Nacteni parametru spoje */
				String[] radek = line.split(";");
				String zdroj = radek[0];
				String cil = radek[1];
				Double rtt = Double.parseDouble(radek[2]);

				/* Prirazeni serverum zdroj, cil */
				Server cilServer = null;
				Server zdrojServer = null;

				// This is a linear search, so with duplicate ids the last matching server wins.
				// Links naming an unknown server are dropped below.
				for (Server aktZdroj : servery) {
					if (aktZdroj.getId().equals(zdroj)) {
						zdrojServer = aktZdroj;
					}
				}
				for (Server aktCil : servery) {
					if (aktCil.getId().equals(cil)) {
						cilServer = aktCil;
					}
				}
				/* Pridani spoje a jeho vlastnosti */
				if (zdrojServer != null && cilServer != null) {
					/* Vypocet vzdalenosti mezi servery ellipsoidem WGS84 */
					Double dist = vypocetVzdalenosti(zdrojServer, cilServer);
					/* Prepsani chybne hodnoty RTT odhadem ze vzdalenosti */
					if (rtt == 50000) {
						// 50000 marks a failed measurement and is replaced by distance / 100; for
						// example, 1500 km gives 15.
						rtt = dist / 100;
					}
					spoje.add(new Spoj(zdrojServer, cilServer, dist, rtt));
				}
			}
			br.close();
			return spoje;
		} catch (FileNotFoundException e) {
		}
		return spoje;
	}

	/*
	 * Metoda pro vytvoreni mnoziny bodu(vzdalenost, RTT) pro cilovy server
	 */
	public static ArrayList<Bod> vytvorSeznamBodu(Server server, ArrayList<Spoj> spoje) {
		ArrayList<Bod> body = new ArrayList<Bod>();
		for (Spoj aktSpoj : spoje) {
			if (server.getId().equals(aktSpoj.getSrc().getId())) {
				Double x = aktSpoj.getDist();
				Double y = aktSpoj.getRtt();
				body.add(new Bod(server, x, y));
			}
		}
		return body;
	}

	/*
	 * Metoda vytvari kandidaty na smernici z mnoziny daneho serveru
	 */
	public static ArrayList<Smernice> vytvorSeznamSmernic(Server server, ArrayList<Bod> body) {
		ArrayList<Smernice> smernice = new ArrayList<Smernice>();
		// Every ordered pair i != j makes a candidate, so n points give n*(n-1) candidates and
		// each line appears twice. Fewer than two points give none.
		for (int i = 0; i < body.size(); i++) {
			for (int j = 0; j < body.size(); j++) {
				if (i != j) {
					Bod bod1 = body.get(i);
					Bod bod2 = body.get(j);
					smernice.add(new Smernice(bod1, bod2));
				}
			}
		}
		return smernice;
	}

	/*
	 * Iterace kandidatu a nalezeni bestline smernice z kandidatu pro dany server
	 */
	public static Smernice vytvorBestline(ArrayList<Smernice> smernice, ArrayList<Bod> body) {
		/* Velka smernice pro porovnavani a nastaveni kandidata na bestline */
		Smernice bestline = new Smernice(10000.0, 10000.0);
		for (Smernice aktSmernice : smernice) {
			/* Parametry aktualni smernice pro kontrolu podminek */
			Double k = aktSmernice.getK();
			Double q = aktSmernice.getQ();

			/* Pocet bodu, ktere jeste nebyly overeny nad nebo na primce */
			int pod = body.size();
			if (k >= 0 && q >= 0) { /* Smernice s nezapornymi parametry */
				for (Bod aktBod : body) { /*
											 * Kontrola vsech bodu zda jsou pod nebo nad nebo na
											 * primce
											 */
					Double x = aktBod.getDist();
					Double y = aktBod.getRtt();
					// This counts points on or above y = kx + q; a NaN comparison also counts as
					// on or above.
					if (!(y < k * x + q)) {
						pod--;
					}
				}
				// The line must lie under every point. Among such lines the lowest slope wins, and
				// ties keep the first one found.
				if (pod == 0) { /* Pokud vsechny body jsou nad nebo na primce */
					if (k < bestline.getK()) { /* Pokud je mensi sklon */
						bestline = aktSmernice; /* Nastaveni na bestline */
					}
				}
			}
		}
		return bestline;
	}

	/*
	 * Metoda pro kompletni nalezeni bestline vsech serveru a jejich spoju
	 */
	public static ArrayList<Bestline> vytvorSeznamBestline(ArrayList<Server> servery, ArrayList<Spoj> spoje) {
		ArrayList<Bestline> bestlines = new ArrayList<Bestline>();
		for (Server aktServer : servery) {
			/* Tvorba jednotlivych bodu a nasledne kandidatu na bestline smernici */
			ArrayList<Bod> body = vytvorSeznamBodu(aktServer, spoje);
			ArrayList<Smernice> smernice = vytvorSeznamSmernic(aktServer, body);
			/* Nalezeni prave jedne bestline smernice */
			Smernice best = vytvorBestline(smernice, body);
			// A single server without a usable line ends the whole program.
			if (best.getK() != 10000.0 && best.getQ() != 10000.0) {
				bestlines.add(new Bestline(aktServer, best));
			} else {
				if (Main.getFormat().equals("server")) {
					if (Main.getDebugmode()) {
						System.out.println("Nenalezena smernice pro server: " + aktServer.getId());
					}
					System.out.println("{\"lat\":null,\"lng\":null}");
				} else {
					System.out.println("Nenalezena smernice pro server: " + aktServer.getId());
				}
				System.exit(-1);
			}
		}
		return bestlines;
	}

	/*
	 * Metoda pro vytvoreni cile k zamereni
	 */
	public static ArrayList<Cil> vytvorCil(ArrayList<Bestline> bestlines) throws NumberFormatException, IOException {
		ArrayList<Cil> cile = new ArrayList<Cil>();
		/* Cesta k souboru s merenimi na cil pro tvorbu seznamu zdroju a rtt */
		String targetPath = Main.getPath().concat("/files/res/" + Main.getCil() + "/target");
		try {
			BufferedReader br = new BufferedReader(new FileReader(targetPath));
			String line;
			while ((line = br.readLine()) != null) {
				String[] radek = line.split(";");
				/* Zdroj, rtt */
				String zdroj = radek[0];
				Double rtt = Double.parseDouble(radek[1]);

				/* Priprava hodnot serveru podle jmena zdroje */
				Server zdrojServer = null;
				Double k = null;
				Double q = null;
				for (Bestline akt : bestlines) {
					if (akt.getServ().getId().equals(zdroj)) {
						zdrojServer = akt.getServ();
						k = akt.getBl().getK();
						q = akt.getBl().getQ();
					}
				}
				/* Ignorovani neuspesnych mereni RTT a zdroju bez bestline */
				if (rtt != -1 && zdrojServer != null) {
					// This inverts the bestline rtt = k*dist + q; for example, k = 0.02, q = 1 and
					// rtt = 11 give dist = 500.
					Double dist = (rtt - q) / k;
					cile.add(new Cil(zdrojServer, rtt, dist));
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
		}
		// A missing target file leaves the list empty and also ends the program here. At least
		// three targets are needed to continue.
		if (cile.size() < 3) {
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Prilis mnoho neuspesnych spojeni na cil");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Prilis mnoho neuspesnych spojeni na cil");
			}
			System.exit(-1);
		}
		return cile;
	}

	/*
	 * Metoda pro vytvoreni kruhovych oblasti z BL smernic
	 */
	public static ArrayList<Area> vytvorKruhy(ArrayList<Cil> cile) {
		ArrayList<Area> kruhy = new ArrayList<Area>();
		for (int i = 0; i < cile.size(); i++) {
			/* Prepocet pozice zdroje na bod obrazu */
			Double[] LatLon = prepocitejLatLon(cile.get(i).getZdroj().getPoloha());
			Double centerLat = LatLon[0];
			Double centerLon = LatLon[1];

			/* Sirka, vyska obrazu */
			Double sirka = 790d;
			Double vyska = 502.5d;
			/* Rozmery mapy */
			Double xKm = 111.32 * Math.cos(Math.toRadians(cile.get(i).getZdroj().getPoloha().getLatitude())) * 55;
			Double yKm = 3868.9;

			/* Prepocet z km na pixely */
			Double radiusA = (vyska / yKm * cile.get(i).getDist());
			Double radiusB = (sirka / xKm * cile.get(i).getDist());

			/* Vytvoreni kruhu v dane pozici */
			kruhy.add(new Area(new Ellipse2D.Double(centerLat - radiusA, centerLon - radiusB, 2.0 * radiusA,
					2.0 * radiusB)));
		}
		return kruhy;
	}

	public static ArrayList<Kruh> vytvorKruhy2(ArrayList<Cil> cile) {
		ArrayList<Kruh> hranice = new ArrayList<Kruh>();
		for (int i = 0; i < cile.size(); i++) {
			/* Prepocet pozice zdroje na bod obrazu */
			Double[] LatLon = prepocitejLatLon(cile.get(i).getZdroj().getPoloha());
			Double centerLat = LatLon[0];
			Double centerLon = LatLon[1];

			/* Sirka, vyska obrazu */
			Double sirka = 790d;
			Double vyska = 502.5d;
			/* Rozmery mapy */
			Double xKm = 111.32 * Math.cos(Math.toRadians(cile.get(i).getZdroj().getPoloha().getLatitude())) * 55;
			Double yKm = 3868.9;

			/* Prepocet z km na pixely */
			Double radiusA = (vyska / yKm * cile.get(i).getDist());
			Double radiusB = (sirka / xKm * cile.get(i).getDist());

			/* Vytvoreni kruhu v dane pozici */
			hranice.add(new Kruh(new Souradnice(centerLat, centerLon), radiusA, radiusB));
		}
		return hranice;
	}

	/*
	 * Metoda pro nalezeni pruniku vsech kruhovych oblasti
	 */
	public static Area vytvorPrunik(ArrayList<Area> kruhy) {
		// This intersects into the first Area in place, so the first element of the list is
		// changed. An empty list throws.
		Area prunik = kruhy.get(0);
		for (int i = 1; i < kruhy.size(); i++) {
			prunik.intersect(kruhy.get(i));
		}
		return prunik;
	}

	/*
	 * Metoda pro generovani ArrayListu bodu polygonu z vrcholu pruniku
	 */
	public static ArrayList<Souradnice> vytvorPolygon(Area prunik) {
		ArrayList<Souradnice> polygon = new ArrayList<Souradnice>();

		/* Path iterator pro prochazeni hranice pruniku */
		PathIterator pi = prunik.getPathIterator(null);

		// Curves contribute only their end point, so arcs are replaced by chords. SEG_CLOSE adds
		// nothing, and all subpaths end up in one list.
		double[] coordinates = new double[6]; /* Naraz muze byt definovano 3 dvojic souradnic */
		while (!pi.isDone()) { /* Nacteni souradnic shape, pridavani do polygonu */
			int type = pi.currentSegment(coordinates);
			switch (type) { /* Jednotlive typy segmentu cteni ze stanovenych mist pole coordinates */
				/* SEG_MOVETO - 0 - Lat, Lon */
				case PathIterator.SEG_MOVETO:
					polygon.add(new Souradnice(coordinates[0], coordinates[1]));
					break;
				/* SEG_LINETO - 1 - Lat, Lon */
				case PathIterator.SEG_LINETO:
					polygon.add(new Souradnice(coordinates[0], coordinates[1]));
					break;
				/* SEG_QUADTO - 2 - Lat, Lon */
				case PathIterator.SEG_QUADTO:
					polygon.add(new Souradnice(coordinates[2], coordinates[3]));
					break;
				/* SEG_CUBICTO - 3 - Lat Lon */
				case PathIterator.SEG_CUBICTO:
					polygon.add(new Souradnice(coordinates[4], coordinates[5]));
					break;
			}
			/* Nastaveni na dalsi */
			pi.next();
		}
		return polygon;
	}

	/*
	 * 2D Polygon Area - spocitani celkoveho obsahu
	 */
	public static Double spocitejObsah(ArrayList<Souradnice> polygon) {
		Double sum = 0.0;
		// This is the shoelace sum without wrapping from the last point to the first, so it relies
		// on the path ending where it started. For example, (0,0),(2,0),(2,2),(0,2),(0,0) sums to
		// 8, giving area 4.
		for (int i = 0; i < polygon.size() - 1; i++) {
			sum = sum + ((polygon.get(i).getLatitude() * polygon.get(i + 1).getLongitude())
					- (polygon.get(i + 1).getLatitude() * polygon.get(i).getLongitude()));
		}
		Double obsah = 0.5 * sum;
		if (obsah < 0) {
			obsah = -obsah;
		}
		return obsah;
	}

	/*
	 * Metoda pro vypocet teziste polygonu, vstupem je polygon ArrayList<Souradnice>
	 */
	public static Souradnice spocitejTeziste(ArrayList<Souradnice> polygon) {
		/* Obecny vzorec teziste polygonu */

		/* Vypocet parametru vzorce */
		Double sum = 0.0;
		for (int i = 0; i < polygon.size() - 1; i++) {
			sum = sum + ((polygon.get(i).getLatitude() * polygon.get(i + 1).getLongitude())
					- (polygon.get(i + 1).getLatitude() * polygon.get(i).getLongitude()));
		}
		// This is kept signed so that its sign cancels the orientation sign in tmpX and tmpY.
		Double obsah = 0.5 * sum;

		Double test = spocitejObsah(polygon);
		// Below one square pixel the centroid is rejected and the program ends.
		if (test < 1) {
			if (Main.getFormat().equals("server")) {
				if (Main.getDebugmode()) {
					System.out.println("Polygon nema dostatecne rozmery");
				}
				System.out.println("{\"lat\":null,\"lng\":null}");
			} else {
				System.out.println("Polygon nema dostatecne rozmery");
			}
			System.exit(-1);
		}

		/* Vypocet souradnic */
		Double tmpX = 0.0;
		for (int i = 0; i < polygon.size() - 1; i++) {
			tmpX = tmpX + (((polygon.get(i).getLatitude() + polygon.get(i + 1).getLatitude())
					* ((polygon.get(i).getLatitude() * polygon.get(i + 1).getLongitude())
							- (polygon.get(i + 1).getLatitude() * polygon.get(i).getLongitude()))));
		}
		// For the square above, tmpX = 24, so Cx = 24 / (6 * 4) = 1.
		Double Cx = 1 / (6 * obsah) * tmpX;

		Double tmpY = 0.0;
		for (int i = 0; i < polygon.size() - 1; i++) {
			tmpY = tmpY + (((polygon.get(i).getLongitude() + polygon.get(i + 1).getLongitude())
					* ((polygon.get(i).getLatitude() * polygon.get(i + 1).getLongitude())
							- (polygon.get(i + 1).getLatitude() * polygon.get(i).getLongitude()))));
		}
		Double Cy = 1 / (6 * obsah) * tmpY;

		return new Souradnice(Cx, Cy);
	}

	/*
	 * Metoda prepocita latitude a longitude na x, y zobrazitelneho obrazu
	 */
	public static Double[] prepocitejLatLon(Souradnice LatLon) {
		/* Hranicni body mapy evropy */
		Double minLat = Math.toRadians(35);
		Double maxLat = Math.toRadians(70);
		Double minLon = Math.toRadians(-15);
		Double maxLon = Math.toRadians(40);

		/* Sirka, vyska obrazu */
		Double sirka = 790d;
		Double vyska = 502.5d;

		/* Merkatorovy souradnice */
		Double minY = merc(minLat);
		Double maxY = merc(maxLat);

		/* XY koeficient */
		Double yF = vyska / (maxY - minY);
		Double xF = sirka / (maxLon - minLon);

		/* Prevedeni bodu do XY souradnic */
		Double Lon = Math.toRadians(LatLon.getLongitude());
		Double Lat = merc(Math.toRadians(LatLon.getLatitude()));
		Lon = (Lon - minLon) * xF;
		// Y grows downward from lat 70, so lat 35 maps to 502.5; lon -15 maps to 0 and lon 40 to
		// 790. Input is in degrees.
		Lat = (maxY - Lat) * yF;

		return new Double[] { Lat, Lon };
	}

	/*
	 * Metoda reverse prepocita x, y na latitude longitude
	 */
	public static Souradnice reverseLatLon(Souradnice xy) {
		Double Lat = xy.getLatitude();
		Double Lon = xy.getLongitude();

		/* Hranicni body mapy evropy */
		Double minLat = Math.toRadians(35);
		Double maxLat = Math.toRadians(70);
		Double minLon = Math.toRadians(-15);
		Double maxLon = Math.toRadians(40);

		/* Sirka, vyska obrazu */
		Double sirka = 790d;
		Double vyska = 502.5d;

		/* Merkatorovy souradnice */
		Double minY = merc(minLat);
		Double maxY = merc(maxLat);

		/* XY koeficient */
		Double yF = vyska / (maxY - minY);
		Double xF = sirka / (maxLon - minLon);

		/* Prevedeni XY souradnic zpet na latitude, longitude */
		Lon = (Lon / xF) + minLon;
		Lon = Math.toDegrees(Lon);
		// This gives the negated Mercator value. Gudermannian is odd, so multiplying its result by
		// -1 restores the latitude.
		Lat = (Lat / yF) - maxY;
		Lat = Gudermannian(Lat) * -1;

		return new Souradnice(Lat, Lon);
	}

	/*
	 * Metoda pro vypocet merkatorovych souradnic ze zadanych source souradnic
	 */
	public static Double merc(Double lat) {
		// This takes radians and tends to infinity towards ±90 degrees.
		return Math.log(Math.tan((Math.PI / 4) + (lat / 2)));
	}

	/*
	 * Metoda pro vypocet gudermanian - reverse metoda pro merc do stupnu
	 */
	public static Double Gudermannian(Double y) {
		return Math.toDegrees(2.0 * Math.atan(Math.exp(y)) - Math.PI / 2.0);
	}

	public static double zaokrouhli(double d) {
		DecimalFormat triDForm = new DecimalFormat("#.###");

		/* Sjednoceni desetinneho oddelovace , na . */
		String tmp = triDForm.format(d).replace(',', '.');
		return Double.valueOf(tmp);
	}

	/*
	 * Metoda pro vypocet vzdalenosti mezi dvemi servery na zemi v elipsoidu WGS84
	 */
	public static double vypocetVzdalenosti(Server zdroj, Server cil) {
		Double lat1 = zdroj.getPoloha().getLatitude();
		Double lon1 = zdroj.getPoloha().getLongitude();
		Double lat2 = cil.getPoloha().getLatitude();
		Double lon2 = cil.getPoloha().getLongitude();

		/*
		 * WGS84 zakladni parametry elipsoidu:
		 * a - major, b - minor povrch
		 * f - zploceni (flat)
		 */
		Double a = 6378137.0;
		Double b = 6356752.314245;
		Double f = 1 / 298.257223563;

		Double L = Math.toRadians(lon2 - lon1);
		Double U1 = Math.atan((1 - f) * Math.tan(Math.toRadians(lat1)));
		Double U2 = Math.atan((1 - f) * Math.tan(Math.toRadians(lat2)));
		Double sinU1 = Math.sin(U1);
		Double cosU1 = Math.cos(U1);
		Double sinU2 = Math.sin(U2);
		Double cosU2 = Math.cos(U2);

		Double sinLambda, cosLambda, sinSigma, cosSigma, sigma, sinAlpha, cosSqAlpha, cos2SigmaM;
		Double lambda = L;
		Double lambdaP;
		Double iterLimit = 100.0;
		// Lambda is iterated until it changes by at most 1e-12 or 100 rounds pass. Non-convergence
		// returns NaN, which then flows into the link distance and any RTT estimate.
		do {
			sinLambda = Math.sin(lambda);
			cosLambda = Math.cos(lambda);
			sinSigma = Math.sqrt((cosU2 * sinLambda) * (cosU2 * sinLambda) + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda)
					* (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
			// co-incident points
			if (sinSigma == 0) {
				// For coincident points this returns 0 before the division by sinSigma.
				return 0;
			}
			cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
			sigma = Math.atan2(sinSigma, cosSigma);
			sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
			cosSqAlpha = 1 - sinAlpha * sinAlpha;
			cos2SigmaM = cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha;
			// equatorial line: cosSqAlpha=0
			if (Double.isNaN(cos2SigmaM)) {
				cos2SigmaM = 0.0;
			}
			Double C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
			lambdaP = lambda;
			lambda = L + (1 - C) * f * sinAlpha
					* (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
		} while (Math.abs(lambda - lambdaP) > 1e-12d && --iterLimit > 0);

		if (iterLimit == 0) {
			return Double.NaN; // formula failed to converge
		}
		Double uSq = cosSqAlpha * (a * a - b * b) / (b * b);
		Double A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
		Double B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
		Double deltaSigma = B * sinSigma
				* (cos2SigmaM + B / 4
						* (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) - B / 6 * cos2SigmaM
								* (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
		Double dist = b * A * (sigma - deltaSigma);

		dist = dist / 1000; /* Prepocet z m na km */
		return dist;

	}

}
