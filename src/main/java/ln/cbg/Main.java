package ln.cbg;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;

/**
 *  Slouží ke zpracovïlení vstupu z terminálu
 *
 */
public class Main {


	// globální promìnné, které jsou pøístupné zde v celém projektu, nastaveny zvenku

	private static String path = null;				// cesta k adresáøi se spuštìným souborem cbg.jar, pro potøeby získání obrázku

	/**
	 * Handled values are mapa (the default), vypis and server. Any other value is downloaded and
	 * then nothing is shown.
	 */
	private static String format = "mapa";      	// nastavení formátování výstupu
	private static String cil = null;             	// nastavení cíle
	private static String skutecna = null;		  	// skuteèné souøadnice cíle, pokud jsou známé
	private static String uzivatel = null;			// nastaví uživatele pro pøihlášení na bod ssh
	private static String key = null;				// cesta k soukromému klíèi
	private static String landmarks = null;			// cesta nebo Uri k pøíchozímu JSON souboru

	/**
	 * Boxed Booleans start false and are only ever set to true by the flags.
	 */
	private static Boolean debugmode = false;		// pøi TRUE tiskne i nápovìdu k použití ve formátu server
	private static Boolean bestlinemode = false; 	// pøi TRUE program pouze aktualizuje data serverù a nastaví bestline


    /**
     * Zpracuje argumenty z terminálu a spustí zvolený režim
     *
     */
    public static void main(String[] args) throws IOException {

    /* parsování vstupu, projde vstup a výsledky ulo¾í do statických promìnných */
		for (int i = 0; i < args.length; i++) {
			// A valued option reads args[i + 1]. As the last token it is ignored, so its setting
			// keeps its default. Its value is not skipped, so it is also tested as an option on
			// the next pass.
			if (((args[i].equals("-o"))||(args[i].equals("-O"))) && i + 1 < args.length) {
				setFormat(args[i + 1]);
			}
			else if (((args[i].equals("-t"))||(args[i].equals("-T"))) && i + 1 < args.length) {
				setCil(args[i + 1]);
			}
			else if (((args[i].equals("-s"))||(args[i].equals("-S"))) && i + 1 < args.length) {
				setSkutecna(args[i + 1]);
			}
			else if (((args[i].equals("-u"))||(args[i].equals("-U"))) && i + 1 < args.length) {
				setUzivatel(args[i + 1]);
			}
			else if (((args[i].equals("-pki"))||(args[i].equals("-PKI"))) && i + 1 < args.length) {
				setKey(args[i + 1]);
			}
			else if (((args[i].equals("-l"))||(args[i].equals("-L"))) && i + 1 < args.length) {
				setLandmarks(args[i + 1]);
			}
			else if ((args[i].equals("-d"))||(args[i].equals("-D"))) {
				setDebugmode(true);
			}
			else if ((args[i].equals("-b"))||(args[i].equals("-B"))) {
				setBestlinemode(true);
			}
		}


		// nastaveni základní cesty k aplikaci
		File f = new File(System.getProperty("java.class.path"));
		File dir = f.getAbsoluteFile().getParentFile();
		setPath(dir.toString());


		// v tomto módu se pouze aktualizují data serverù
		if (bestlinemode) {

			// zkoumá jestli zadal na vstup dostateèné zadání parametrù
			if (landmarks == null || uzivatel == null || key == null || args.length < 6) {
				// In server format only the debug flag decides whether usage is printed. The JSON
				// line is always printed.
				if (format.equals("server")) {		// za kritické argumenty se považují: login uživatele/klíè/landmarks
					if (debugmode) {
						System.out.print("Usage: cbg.jar\t-b|-B "
								+ " [-u|-U ssh_user] [-pki|-PKI private_key] [-l|-L JSON_landmarks]\n");
					}

					// A failed start still prints JSON with null lat and lng, so a caller reading
					// stdout gets parseable output. The exit status is -1, which the shell sees as
					// 255.
					System.out.println("{" + "\"lat\":"+"null" + "," + "\"lng\":"+"null"+"}");
					System.exit(-1);
				}
				else {
					System.out.print("Usage: cbg.jar\t-b|-B "
							+ " [-u|-U ssh_user] [-pki|-PKI private_key] [-l|-L JSON_landmarks]\n");
					System.exit(-1);
				}
			}

			// pokud je vstup zadán správnì, spustí aplikaci
			// Naète JSONArray dle zadání
			JSONArray data = Vstup.nactiJSON(landmarks);
			Vstup.parsuj(data);

			// Bestline mode only refreshes server data and never reaches display or format
			// handling.
			Vstup.aktualizujData();

			System.out.println("Servery kalibrovany a aktualizovany");
		}

		// testovací mód
		else {

			// zkoumá jestli zadal na vstup dostateèné zadání parametrù
			if (cil == null || uzivatel == null || key == null || landmarks == null || args.length < 8) {
				if (format.equals("server")) {		// za kritické argumenty se považují: login uživatele/klíè/cíl/landmarks
					if (debugmode) {
						System.out.print("Usage: cbg.jar\t[-o|-O output_format] [-u|-U ssh_user]\n\t\t[-pki|-PKI private_key] [-t|-T target]\n\t\t[-s|-S real_coordinates] [-l|-L JSON_landmarks]\n");
					}

					System.out.println("{" + "\"lat\":"+"null" + "," + "\"lng\":"+"null"+"}");
					System.exit(-1);
				}
				else {
					System.out.print("Usage: cbg.jar\t[-o|-O output_format] [-u|-U ssh_user]\n\t\t[-pki|-PKI private_key] [-t|-T target]\n\t\t[-s|-S real_coordinates] [-l|-L JSON_landmarks]\n");
					System.exit(-1);
				}
			}

			// pokud je vstup zadán správnì, spustí aplikaci
			// Naète JSONArray dle zadání
			JSONArray data = Vstup.nactiJSON(landmarks);
			Vstup.parsuj(data);

			// Data is downloaded before the format is checked, so an unknown format still
			// downloads.
			Vstup.stahujData();


			if (format.equals("mapa")) {
				// pouze zavolá metodu, která provede zobrazení mapy
				Zobraz.ukazMapu();
			}
			else if (format.equals("vypis")) {
				Zobraz.vypisSeznamy();
			}
			else if (format.equals("server")) {
				Zobraz.vypisServer();
			}
		}
    }



	/**
	 * @return the path
	 */
	public static String getPath() {
		return path;
	}


	/**
	 * @param path the path to set
	 */
	public static void setPath(String path) {
		Main.path = path;
	}


	/**
	 * @return the bestlinemode
	 */
	public static Boolean getBestlinemode() {
		return bestlinemode;
	}


	/**
	 * @param bestlinemode the bestlinemode to set
	 */
	public static void setBestlinemode(Boolean bestlinemode) {
		Main.bestlinemode = bestlinemode;
	}


	/**
	 * @return the format
	 */
	public static String getFormat() {
		return format;
	}


	/**
	 * @param format the format to set
	 */
	public static void setFormat(String format) {
		Main.format = format;
	}


	/**
	 * @return the cil
	 */
	public static String getCil() {
		return cil;
	}


	/**
	 * @param cil the cil to set
	 */
	public static void setCil(String cil) {
		Main.cil = cil;
	}


	/**
	 * @return the skutecna
	 */
	public static String getSkutecna() {
		return skutecna;
	}


	/**
	 * @param skutecna the skutecna to set
	 */
	public static void setSkutecna(String skutecna) {
		Main.skutecna = skutecna;
	}


	/**
	 * @return the uzivatel
	 */
	public static String getUzivatel() {
		return uzivatel;
	}


	/**
	 * @param uzivatel the uzivatel to set
	 */
	public static void setUzivatel(String uzivatel) {
		Main.uzivatel = uzivatel;
	}


	/**
	 * @return the key
	 */
	public static String getKey() {
		return key;
	}


	/**
	 * @param key the key to set
	 */
	public static void setKey(String key) {
		Main.key = key;
	}


	/**
	 * @return the landmarks
	 */
	public static String getLandmarks() {
		return landmarks;
	}


	/**
	 * @param landmarks the landmarks to set
	 */
	public static void setLandmarks(String landmarks) {
		Main.landmarks = landmarks;
	}


	/**
	 * @return the debugmode
	 */
	public static Boolean getDebugmode() {
		return debugmode;
	}


	/**
	 * @param debugmode the debugmode to set
	 */
	public static void setDebugmode(Boolean debugmode) {
		Main.debugmode = debugmode;
	}



}
