package ln.cbg;

/**
 * server s identifikátorem a souøadnicemi
 */
public class Server {

	// id serveru
	private String id;

	// uloeny souøadnice na serveru
	private Souradnice poloha;


	/**
	 * konstruktor
	 * @param nazev
	 * @param souradnice
	 */
	public Server (String nazev, Souradnice souradnice) {
		// Mapa also builds throwaway servers named original and vypocet only to reuse the distance
		// calculation.
		this.id = nazev;
		this.poloha = souradnice;
	}

	/**
	 * getter id
	 */
	public String getId() {
		return id;
	}

	/**
	 * setter id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getter polohy
	 */
	public Souradnice getPoloha() {
		return poloha;
	}

	/**
	 * setter polohy
	 */
	public void setPoloha(Souradnice poloha) {
		this.poloha = poloha;
	}



}
