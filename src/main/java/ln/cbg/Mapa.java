package ln.cbg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 *  Trida Mapa, pro potreby zobrazeni mapy s ponizenymi vysledky
 *
 */
public class Mapa extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Evaluated when the panel is constructed. If Main.setPath has not run yet, path is null and
	 * concat throws NullPointerException.
	 */
	String picPath = Main.getPath().concat("/pic/er.png");

	// mapa urcena v rámci projektu jako pozadi
	private Image img = new ImageIcon(picPath).getImage();


   /**
    * Metoda které zobrazuje výsledky, je hlavní metodou celého programu
    */
	@Override
	public void paintComponent(Graphics g) {

		// The whole computation runs inside paintComponent, so it repeats and prints again on
		// every repaint. The catch at the end stops painting on any exception and prints it.
		super.paintComponent(g);

		try {
//2. vytvoøen seznam serverù z vygenerovaného JSONArray
			ArrayList<Server> servery = Vstup.vytvorSeznamServeru();
			// Each failed step prints the reason and exits the JVM with -1 instead of drawing.
			if (servery.size() == 0) {
				System.out.println("Servery: " + servery.size() + " ks, pozice cile nelze odhadnout");
				System.exit(-1);
			}
			System.out.println("Servery: " + servery.size() + " ks");
			System.out.format("%-50s%12s%12s", "Server", "[Lat]", "[Lon]");
			System.out.print("\n");
			System.out.println("--------------------------------------------------------------------------");
			for (Server aktualni : servery) {
					String jmeno = aktualni.getId();
					Double lat = aktualni.getPoloha().getLatitude();
					Double lon = aktualni.getPoloha().getLongitude();
					System.out.format("%-50s%12f%12f", jmeno, lat, lon);
					System.out.print("\n");
			}
			System.out.println("");
			System.out.println("");


//3. vytvoøen seznam vztahù vazeb mezi servery
			ArrayList<Spoj> spoje = Vstup.vytvorSeznamSpoju(servery);

			// Expects at least one Spoj per ordered pair of servers, self pairs included. For
			// example, 5 servers need at least 25.
			if (spoje.size() < (servery.size() * servery.size())) {
				System.out.println("Spoje: " + spoje.size() + " ks, pozice cile nelze odhadnout");
				System.exit(-1);
			}

			// Each list of points is used only for this check and then dropped. Any server with
			// none ends the program.
			for (Server aktServer : servery) {
				//4. vytvoreni seznamu bodu na zjednodušenou grafickou bestline
				ArrayList<Bod> body = Vstup.vytvorSeznamBodu(aktServer, spoje);
				if (body.size() == 0) {
					System.out.println("0 bodu pro server " + aktServer.getId() + ", pozice cile nelze odhadnout");
					System.exit(-1);
				}
			}


//5. naplneni seznamu bestlines pro kazdy server
			ArrayList<Bestline> bestlines = Vstup.vytvorSeznamBestline(servery, spoje);

			if (bestlines.size() == 0 ) {
				System.out.println("Zadna bestline nenalezena, pozice cile nelze odhadnout");
				System.exit(-1);
			}

			System.out.println("Bestlines pro jednotlive servery:");
			for (Bestline akt : bestlines) {
				System.out.println(akt.getServ().getId() + ":  " + akt.getBl().getK() + " + " + akt.getBl().getQ());
			}
			System.out.println("");
			System.out.println("");


//6. z nagenerovanych bestlines naflluje cile
			ArrayList<Cil> cile = Vstup.vytvorCil(bestlines);

			if (cile.size() == 0) {
				System.out.println("Cile: " + cile.size() + " ks, pozice cile nelze odhadnout");
				System.exit(-1);
			}

			System.out.println("Vzdalenosti cile od jednotlivych serveru:");
			for (Cil aktCil : cile) {
				System.out.println("Server " + aktCil.getZdroj().getId() + ", kruznice " + Vstup.zaokrouhli(aktCil.getDist()) + " Km");
			}
			System.out.println("");
			System.out.println("");


//7. pripraveni kruhù
			ArrayList<Kruh> kruhy = Vstup.vytvorKruhy2(cile);

			if (kruhy.size() == 0) {
				System.out.println("Pozice cile nelze odhadnout");
				System.exit(-1);
			}

			// kruhy are only drawn, and oblasti are only intersected. Both come from the same
			// cile.
			ArrayList<Area> oblasti = Vstup.vytvorKruhy(cile);

			if (oblasti.size() == 0) {
				System.out.println("Pozice cile nelze odhadnout");
				System.exit(-1);
			}

			//8. pruniky kruhù
			Area prunik = Vstup.vytvorPrunik(oblasti);  // soluce, pokud existuje

			// An empty intersection means the circles share no area, so no centroid can be
			// computed.
			if (prunik.isEmpty()) {
				System.out.println("Nenalezen prunik, pozice cile nelze odhadnout");
				System.exit(-1);
			}

			//9. tisk polygonu prniku
			ArrayList<Souradnice> polygon = Vstup.vytvorPolygon(prunik); // souradnice mnohouhelniku

			System.out.println("Souradnice polygonu [x,y] :");
			for (Souradnice aktSouradnice : polygon) {
				System.out.println(Vstup.zaokrouhli(aktSouradnice.getLongitude()) + ", " +
									 Vstup.zaokrouhli(aktSouradnice.getLatitude()));
			}
			System.out.println("");


			//10. vypocet obsahu a teziste mnohouhelniku
			Souradnice teziste = Vstup.spocitejTeziste(polygon);
			Double obsah = Vstup.spocitejObsah(polygon);

			System.out.println("Obsah:" + Vstup.zaokrouhli(obsah));
			System.out.println("Teziste [x,y]: " + Vstup.zaokrouhli(teziste.getLongitude()) + ", " + Vstup.zaokrouhli(teziste.getLatitude()));
			System.out.println("");
			System.out.println("");

//11. pocet rozdil mezi skutecnymi a spocitanymi souradnicemi

			String skutecna = Main.getSkutecna();
			// Both entries stay null unless -s was given. The check before the magenta cross
			// relies on this.
			Double[] puvodni = new Double[2];  // zde jsou ulozeny skutecne souradnice, pokud je k nim pristup

			// The centroid is in drawing coordinates. reverseLatLon turns it back into lat/lon,
			// while prepocitejLatLon below maps the real position the other way.
			Souradnice vypocitana = Vstup.reverseLatLon(teziste);
			System.out.println("Vypoctena pozice [Lat, Lon]: " + Vstup.zaokrouhli(vypocitana.getLatitude()) + ", " + Vstup.zaokrouhli(vypocitana.getLongitude()));


			if (skutecna != null) {

				// zpracování vstupního Stringu
				String[] skutec = skutecna.split(",");  // dle dat [lat, lon]
				// Expects "lat,lon". A missing part or a non-number throws, and the catch then
				// prints the error and ends painting before anything is drawn.
				Double latSkut = Double.parseDouble(skutec[0]);
				Double lonSkut = Double.parseDouble(skutec[1]);

				Souradnice original = new Souradnice(latSkut, lonSkut);
				puvodni = Vstup.prepocitejLatLon(original);

				//konstruovany "server" pro potreby Vstup.vypocetVzdalenosti
				Server puvod = new Server("original", original);
				Server vypocet = new Server("vypocet", vypocitana);

				System.out.println("Skutecna pozice [Lat, Lon]: " + original.getLatitude() + ", " + original.getLongitude());

				// Wraps both positions in Server objects only so the server-to-server distance
				// method can be reused.
				Double rozdil = Vstup.vypocetVzdalenosti(puvod, vypocet);

				System.out.println("Rozdil: " + Vstup.zaokrouhli(rozdil) + "km");
			}

	//12. zobrazeni na monitor
			//zakresleni podkladove mapy
			g.drawImage(img, 0, 0, getWidth(), getHeight(), this);

			Graphics2D g2 = (Graphics2D) g; 					// pro potøeby kreslení kruhù

			int strx = 20;
			int stry = 20;

			// Legend lines sit at stry, stry + 20 and stry + 40, so they do not overlap.
			g2.drawString("+\t server PlanetLab", strx, stry + 40);

			for (Kruh aktKruh : kruhy) {

				// lat a lon jsou prohozené: x je délka, y je šíøka
				Double centerX = aktKruh.getPoloha().getLongitude();
				Double centerY = aktKruh.getPoloha().getLatitude();
				// Radii are swapped on purpose: radB spans x and radA spans y.
				Double rA = aktKruh.getRadB();
				Double rB = aktKruh.getRadA();

				drawCircle(g2, centerX, centerY, rA, rB);
				drawCros(g2, centerX, centerY,false);
			}

			// výrazné zakreslení ohraniène plochy prniku
			g2.setColor(Color.red);
			// Joins consecutive vertices only, with no segment from the last vertex back to the
			// first. An empty polygon gives a bound of -1, so the loop is skipped.
			for (int i = 0; i < (polygon.size() - 1); i++) {
				Double x1 = polygon.get(i).getLongitude();
				Double x2 = polygon.get(i + 1).getLongitude();
				Double y1 = polygon.get(i).getLatitude();
				Double y2 = polygon.get(i + 1).getLatitude();
				drawLine(g2, x1, y1, x2, y2);
			}

			//vyznaèení vypoètených souøadnic
			g2.setColor(Color.blue);

			g2.drawString("x\t  odhadnutá pozice", strx, stry + 20);
			// The width-2 stroke stays set for the real-position cross as well.
			g2.setStroke(new BasicStroke(2));
			drawCros(g2, teziste.getLongitude(), teziste.getLatitude(), true);

			if (puvodni[0] == null && puvodni[1] == null) {
				return;
			}

			g2.setColor(Color.magenta);
			g2.drawString("x\t  skute\u010dná pozice pozice", strx, stry);
			// puvodni is [lat, lon], so index 1 is x and index 0 is y.
			drawCros(g2, puvodni[1], puvodni[0], true);


		} catch (Exception e) {
			System.out.println("Chyba pri zobrazeni mapy: " + e);
		}

	}


	@Override
	public Dimension getPreferredSize() {
		// Sized to the background image. If the image failed to load, getWidth and getHeight
		// return -1.
		return new Dimension(img.getWidth(null), img.getHeight(null));
	}


	/**
	 * ma na starost vykresleni kruhu podle parametru
	 * @param cg
	 * @param xC
	 * @param yC
	 * @param rA
	 * @param rB
	 */
	public void drawCircle(Graphics2D cg, Double xC, Double yC, Double rA, double rB) {
        // Ellipse2D takes the top-left corner of the bounding box, so the center is shifted by the
        // radii. For example, center (100, 50) with rA 30 and rB 20 gives the box (70, 30, 60,
        // 40).
        cg.draw(new Ellipse2D.Double(xC - rA, yC - rB, (2 * rA), (2 * rB)));
    }


	/**
	 * vykreslí èáru definovanou podle koncových bodù
	 * @param cg
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public void drawLine(Graphics2D cg, Double x1, Double y1, Double x2, Double y2) {
		cg.draw(new Line2D.Double(x1, y1, x2, y2));
	}


	/**
	 * zkreslí bod daný x a y
	 * @param cg
	 * @param x
	 * @param y
	 * @param crossed
	 */
	public void drawCros(Graphics2D cg, Double x, Double y, Boolean crossed) {
			// false draws a plus with arms of 5 px, used for servers. true draws an x with arms of
			// 4 px, used for the estimated and real positions.
			if (!crossed) {
			cg.draw(new Line2D.Double(x - 5, y, x + 5, y));
			cg.draw(new Line2D.Double(x, y + 5, x, y - 5));
			}
			else {
			cg.draw(new Line2D.Double(x - 4, y + 4, x + 4, y - 4));
			cg.draw(new Line2D.Double(x - 4, y - 4, x + 4, y + 4));
			}
		}

	}
