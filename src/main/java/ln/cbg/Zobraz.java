package ln.cbg;

import java.awt.geom.Area;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * Runs the geolocation pipeline: servers, links, points, bestlines, target distances, circles,
 * their intersection, polygon and centroid. Each step stops the program when it yields nothing,
 * because every later step depends on it.
 */
public class Zobraz {
		/**
     * Metoda vypise informace o vsech mezivypoctech.
     */
    public static void vypisSeznamy() throws IOException{
    	//nacte servery a da je do seznamu 
        ArrayList<Server> servery = Vstup.vytvorSeznamServeru();
        //vypise pocet serveru se kterymi pracuje algoritmus
        if (servery.size() == 0){
        	// The count printed here is always 0.
        	System.out.println("Servery: " + servery.size() + " ks, pozice cile nelze odhadnout");
        	// System.exit ends the whole JVM with a non-zero status, so no later section is
        	// printed.
        	System.exit(-1);
        }
        
        System.out.println("Servery: " + servery.size() + " ks");
        //vypise seznam serveru se kterymi pracuje
        System.out.format("%-48s%12s%12s", "                        Server", "[Lat]", "[Lon]");
        System.out.print("\n");
        System.out.println("--------------------------------------------------------------------------");
        for (Server aktualni : servery){
        	//vypise nazev serveru
        	String jmeno = aktualni.getId();
        	Double lat = aktualni.getPoloha().getLatitude();
        	Double lon = aktualni.getPoloha().getLongitude();
        	// Left-justified to 50 characters, then latitude and longitude in 12-wide columns with
        	// six decimals. This matches the 48+12+12 header only approximately.
        	System.out.format("%-50s%12f%12f", jmeno, lat, lon);
            System.out.print("\n");
        }
        System.out.println("");
        System.out.println("");
        //ze seznamu serveru udela Spoj a da to do seznamu
        ArrayList<Spoj> spoje = Vstup.vytvorSeznamSpoju(servery);
        //vypise pocet propojeni
        if (spoje.size() < servery.size()*servery.size()){
        	// Reached when there are fewer than n*n links, counting every ordered pair of servers
        	// including each server with itself. With 4 servers at least 16 links are needed.
        	System.out.println("Spoje: " + spoje.size() + " ks, pozice cile nelze odhadnout");
        	System.exit(-1);
        }

        System.out.println("Spoje: " + spoje.size() + " ks");
        //vypise seznam propojeni
        System.out.format("%-100s%18s%15s", "                        Spojeni", "vzdalenost[Km]", "zpozdeni[ms]");
        System.out.print("\n");
        System.out.println("-------------------------------------------------------------------------------------------------------------------------------------");
        for (Spoj aktualni : spoje){
        	//vypise specifikace jednotlivych propojeni mezi servery
        	String zdroj = aktualni.getSrc().getId();
        	String cil = aktualni.getDst().getId();
        	Double rtt = aktualni.getRtt();
        	Double vzd = aktualni.getDist();
        	// zaokrouhli rounds the value first, but %f still prints six decimals.
        	System.out.format("%-100s%18f%15f", zdroj+"->"+cil, Vstup.zaokrouhli(vzd), Vstup.zaokrouhli(rtt));
            System.out.print("\n");
        }
        System.out.println("");
        System.out.println("");
        //pro kazdy server vytvori seznam jeho Bodu (vzdalenost, zpozdeni) ke vsem ostatnim serverum v seznamu
        for (Server aktServer : servery){
        	System.out.println("Body pro server " + aktServer.getId() + ":");
        	// An empty point list for any single server stops the whole run, not just that server.
        	ArrayList<Bod> body = Vstup.vytvorSeznamBodu(aktServer, spoje);
        	//vypise pocet vytvorenych bodu
        	if (body.size() != 0)
        		for (Bod aktBod : body){
        			//vypise seznam bodu ve formatu "vzdalenost, zpozdeni"
        			System.out.println(Vstup.zaokrouhli(aktBod.getDist()) + ", "+ aktBod.getRtt());	
        		}
        	else 
        		{
        		System.out.println("0 bodu pro server " + aktServer.getId() + ", pozice cile nelze odhadnout");
        		System.exit(-1);
        		}
        	System.out.println("Pocet: " + body.size());
        	System.out.println("");
        }
        System.out.println("");
      //pro kazdy server vytvori jeho bestline ze zadane sady serveru a sady spoju
        ArrayList<Bestline> bestlines = Vstup.vytvorSeznamBestline(servery, spoje);
        //vypise skutecne vygenerovane bestline s jejich k a q parametry ve tvaru y(t)=kt+q
        if (bestlines.size() == 0){
        	System.out.println("Zadna bestline nenalezena, pozice cile nelze odhadnout");
        	System.exit(-1);
        }
        System.out.println("Bestlines pro jednotlive servery:");
        for (Bestline akt : bestlines){
        	System.out.println(akt.getServ().getId() + ": " + " " + akt.getBl().getK() + " + " + akt.getBl().getQ());
        }
        System.out.println("");
        System.out.println("");
      //pro kazdou bestline vypocita vzdalenost ze jednottliyych servery ke svemu cili
        ArrayList<Cil> cile = Vstup.vytvorCil(bestlines);
        //vypise skutecne vzdalenosti cile od jednotlivych serveru
        if (cile.size() == 0){
        	System.out.println("Cile: " + cile.size() + " ks, pozice cile nelze odhadnout");
        	System.exit(-1);
        }
        System.out.println("Vzdalenosti cile od jednotlivych serveru:");
        for (Cil aktCil : cile){
        	System.out.println("Server " + aktCil.getZdroj().getId() +", kruznice " + Vstup.zaokrouhli(aktCil.getDist()) + " Km");
        }
        System.out.println("");
        System.out.println("");
      //prevede hodnoty na kruhove oblasti okolo jednotlivych serveru a klidnout teoreticky oblast, kde se nachazi cil
        ArrayList<Area> oblasti = Vstup.vytvorKruhy(cile);
        if (oblasti.size() == 0) 
        	{
        	System.out.println("Pozice cile nelze odhadnout-kruhy");
        	System.exit(-1);
        	}
        //z vygenerovanych kruhu vypocita jejich spolecny prunik, tedy oblast kde je cil
        Area prunik = Vstup.vytvorPrunik(oblasti);
        // Area.isEmpty is true when the circles share no enclosed region, including when they only
        // touch.
        if (prunik.isEmpty())
        	{
        	System.out.println("Nenalezen prunik, pozice cile nelze odhadnout");
            System.exit(-1);
        	}
        //z pruniku oblasti vypocita jeji obvod
        ArrayList<Souradnice> polygon = Vstup.vytvorPolygon(prunik);
        System.out.println("Souradnice polygonu [x,y] :");
        for (Souradnice aktSouradnice : polygon){
        	// Printed as x then y, that is longitude before latitude, the reverse of the server
        	// table.
        	System.out.println(Vstup.zaokrouhli(aktSouradnice.getLongitude()) + ", " + Vstup.zaokrouhli(aktSouradnice.getLatitude()));
        }
        System.out.println("");
        
        //pomoci predchoziho obvodu vypocita teziste pruniku kruznic
        Souradnice teziste = Vstup.spocitejTeziste(polygon);
        Double obsah = Vstup.spocitejObsah(polygon);
        System.out.println("Obsah:" + Vstup.zaokrouhli(obsah));
        System.out.println("Teziste [x,y]: "+Vstup.zaokrouhli(teziste.getLongitude())+", "+Vstup.zaokrouhli(teziste.getLatitude()));
        System.out.println("");
        System.out.println("");
        //vstup od uzivatele
        String skutecna = Main.getSkutecna();
        //vypocitane teziste z X a Y do puvodni Lat, Lon
        Souradnice vypocitana = Vstup.reverseLatLon(teziste);
        System.out.println("Vypoctena pozice [Lat, Lon]: " + Vstup.zaokrouhli(vypocitana.getLatitude()) + ", " + Vstup.zaokrouhli(vypocitana.getLongitude()));
        //pokud uzivatel zadal skutecnou pozici cile
        if (skutecna != null)
        {
        	// Expects "lat,lon", for example "50.08,14.42", which gives 50.08 and 14.42.
        	// Double.parseDouble trims surrounding spaces, so "50.08, 14.42" also parses. Input
        	// without a comma fails on skutec[1], and non-numeric parts throw
        	// NumberFormatException.
        	String[] skutec = skutecna.split(",");
        	Double latSkut = Double.parseDouble(skutec[0]);
        	Double lonSkut = Double.parseDouble(skutec[1]);
        	//vytvari novou Souradnici ze skutecne
        	Souradnice original = new Souradnice(latSkut, lonSkut);
        	//vytvari novy Server z puvodni skutecne a vypoctene pozice
        	Server puvod = new Server("original", original);
        	Server vypocet = new Server("vypocet", vypocitana);
        	System.out.println("Skutecna pozice [Lat, Lon]: " + original.getLatitude() +", "+ original.getLongitude());
        	//vypocte rozdil mezi skutecnou a vypocitanou pozici
        	Double rozdil = Vstup.vypocetVzdalenosti(puvod, vypocet);
        	System.out.println("Rozdil: " + Vstup.zaokrouhli(rozdil) + "km");
        }
		
	}
    /**
     * Metoda zobrazi okno s mapou.
     */
    public static void ukazMapu() throws IOException {
    	//vytvori novy objekt mapa
        Mapa bgPanel = new Mapa();
        //pripravi prostredi aplikace
        JFrame f = new JFrame("CBG");
        //v pripade zavreni okna se ukonci i dalsi operace
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        f.add(bgPanel);
        // The window is fixed-size so the map is never stretched beyond the size pack gives it.
        f.setResizable(false);
        // pack sizes the frame to the map panel's preferred size. It has to come before
        // setLocationRelativeTo so the final size is used to centre the window on screen.
        f.pack();
        f.setLocationRelativeTo(null);
        //zobrazi prostredi s mapou
        f.setVisible(true);
    }
    /**
     * Metoda vypise vypoctenou pozici cile ve formatu JSON.
     */
    public static void vypisServer() throws IOException{
    	//nacte servery a da je do seznamu 
        ArrayList<Server> servery = Vstup.vytvorSeznamServeru();
        //bez serveru nelze pozici odhadnout
        if (servery.size() == 0)
        {
        	// The reason goes to stdout only in debug mode, so debug output puts extra lines
        	// before the JSON.
        	if (Main.getDebugmode())
        	System.out.println("Servery: " + servery.size() + " ks, pozice cile nelze odhadnout");
        	// Every failure path still prints one JSON object with null coordinates before
        	// exiting, so callers always get the same shape.
        	System.out.println("{\"lat\":null,\"lng\":null}");
        	System.exit(-1);
        }
        //ze seznamu serveru udela Spoj a da to do seznamu
        ArrayList<Spoj> spoje = Vstup.vytvorSeznamSpoju(servery);
        //kontrola, zda jsou k dispozici vsechna propojeni
        if (spoje.size() < servery.size()*servery.size())
        {
        	if (Main.getDebugmode())
        	System.out.println("Spoje: " + spoje.size() + " ks, pozice cile nelze odhadnout");
        	System.out.println("{\"lat\":null,\"lng\":null}");
        	System.exit(-1);
        }
        
      //pro kazdy server vytvori jeho bestline ze zadane sady serveru a sady spoju
    	ArrayList<Bestline> bestlines = Vstup.vytvorSeznamBestline(servery, spoje);
        //bez bestline nelze pozici odhadnout
        if (bestlines.size() == 0)
        {
        	if (Main.getDebugmode())
        	System.out.println("Zadna bestline nenalezena, pozice cile nelze odhadnout");
        	System.out.println("{\"lat\":null,\"lng\":null}");
        	System.exit(-1);
        }

      //pro kazdou bestline vypocita vzdalenost ze jednottliyych servery ke svemu cili
      ArrayList<Cil> cile = Vstup.vytvorCil(bestlines);
      //bez vzdalenosti cile nelze pozici odhadnout
      if (cile.size() == 0)
      {
    	  if (Main.getDebugmode())
    	  System.out.println("Cile: " + cile.size() + " ks, pozice cile nelze odhadnout");
    	  System.out.println("{\"lat\":null,\"lng\":null}");
    	  System.exit(-1);
      }
      //prevede hodnoty na kruhove oblasti okolo jednotlivych serveru a klidnout teoreticky oblast, kde se nachazi cil
      ArrayList<Area> oblasti = Vstup.vytvorKruhy(cile);
      if (oblasti.size() == 0) 
      {
    	  if (Main.getDebugmode())
    	  System.out.println("Pozice cile nelze odhadnout-kruhy");
    	  System.out.println("{\"lat\":null,\"lng\":null}");
    	  System.exit(-1);
      }
      //z vygenerovanych kruhu vypocita jejich spolecny prunik, tedy oblast kde je cil
      Area prunik = Vstup.vytvorPrunik(oblasti);
      if (prunik.isEmpty()){
    	  if (Main.getDebugmode())
    	  System.out.println("Nenalezen prunik, pozice cile nelze odhadnout");
          System.out.println("{\"lat\":null,\"lng\":null}");
    	  System.exit(-1);
      }
      //z pruniku oblasti vypocita jeji obvod
      ArrayList<Souradnice> polygon = Vstup.vytvorPolygon(prunik);
      //pomoci predchoziho obvodu vypocita teziste pruniku kruznic
      Souradnice teziste = Vstup.spocitejTeziste(polygon);
      //vypocitane teziste z X a Y do puvodni Lat, Lon
      Souradnice vypocitana = Vstup.reverseLatLon(teziste);
      // The success output has the same keys as the failure output ("lat" and "lng"), filled with
      // the rounded values.
      System.out.println("{\"lat\":" + Vstup.zaokrouhli(vypocitana.getLatitude()) +",\"lng\":" + Vstup.zaokrouhli(vypocitana.getLongitude()) + "}");
	}
}
