package ln.cbg;

/**
 * Reprezentuje vztah mezi dvìma servery
 *
 */
public class Spoj {

	/**
	 * A directed measurement from src to dst: their distance and the measured delay. Mapa expects
	 * at least the square of the server count of these.
	 */
	private Server src;
	private Server dst;
	private Double dist; 	    // vzdálenost od zdroje k cíli
	private Double rtt;			// zpoždìní k cíli

	/**
	 * konstruktor
	 * @param zdroj
	 * @param cil
	 * @param distance
	 * @param delay
	 */
	public Spoj(Server zdroj, Server cil, Double distance, Double delay) {
		this.src = zdroj;
		this.dst = cil;
		this.dist = distance;
		this.rtt = delay;
	}

	/**
	 * getter
	 */
	public Server getSrc() {
		return src;
	}

	/**
	 * setter
	 */
	public void setSrc(Server src) {
		this.src = src;
	}

	/**
	 * getter
	 */
	public Server getDst() {
		return dst;
	}

	/**
	 * setter
	 */
	public void setDst(Server dst) {
		this.dst = dst;
	}

	/**
	 * getter
	 */
	public Double getDist() {
		return dist;
	}

	/**
	 * setter
	 */
	public void setDist(Double dist) {
		this.dist = dist;
	}

	/**
	 * getter
	 */
	public Double getRtt() {
		return rtt;
	}

	/**
	 * setter
	 */
	public void setRtt(Double rtt) {
		this.rtt = rtt;
	}


}
