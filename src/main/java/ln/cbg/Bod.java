package ln.cbg;

/**
 * Udava vzdalenost od serveru a zpozdeni ke zjistovanemu cili
 *
 */
public class Bod {

	private Server server;
	private Double dist; 	    // vzdálenost od zdroje k cíli
	private Double rtt;			// zpoždìní k cíli

	/**
	 * Holds one point for the bestline fit: the distance from the source server (x) and the delay
	 * to the target (y).
	 */
	public Bod(Server zdroj, Double vzdalenost, Double zpozdeni ) {
		this.server = zdroj;
		this.dist = vzdalenost;
		this.rtt = zpozdeni;

	}


	/**
	 * Kopírovací konstruktor
	 * @param bod
	 */
	public Bod(Bod bod) {
		// Copies references only, so the Server and the Double values are shared with the source
		// Bod.
		this.server =  bod.getServer();
		this.dist  =   bod.getDist();
		this.rtt =     bod.getRtt();

	}

	public Server getServer() {
		return server;
	}


	public void setServer(Server server) {
		this.server = server;
	}


	public Double getDist() {
		return dist;
	}


	public void setDist(Double dist) {
		this.dist = dist;
	}


	public Double getRtt() {
		return rtt;
	}

	public void setRtt(Double rtt) {
		this.rtt = rtt;
	}



}
