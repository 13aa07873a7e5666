package ln.cbg;

/**
 *  Server a vzdalenost (kruznice) z daneho mereni
 */
public class Cil {


	/**
	 * One measured circle for a server. Mapa prints dist as the circle radius in km. rtt keeps the
	 * delay that dist was derived from.
	 */
	private Server zdroj;
	private Double rtt;
	private Double dist;

	/**
	 * konstruktor
	 * @param server
	 * @param delay
	 * @param distance
	 */
	public Cil(Server server, Double delay, Double distance) {
		this.zdroj = server;
		this.rtt  = delay;
		this.dist = distance;

	}

	/**
	 * getter serveru
	 */
	public Server getZdroj() {
		return zdroj;
	}

	/**
	 * setter serveru
	 */
	public void setZdroj(Server zdroj) {
		this.zdroj = zdroj;
	}

	/**
	 * getter rtt
	 */
	public Double getRtt() {
		return rtt;
	}

	/**
	 * setter rtt
	 */
	public void setRtt(Double rtt) {
		this.rtt = rtt;
	}

	/**
	 * getter vzdalenosti
	 */
	public Double getDist() {
		return dist;
	}

	/**
	 * setter vzdalenosti
	 */
	public void setDist(Double dist) {
		this.dist = dist;
	}


}
