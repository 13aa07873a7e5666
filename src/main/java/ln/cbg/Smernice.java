package ln.cbg;

/**
 *  smìrnice udavají strmost bestline
 *
 */

public class Smernice {
	private Double k;
	private Double q;
	private Bod prvni,
				druhy;

	/**
	 * konstruktor ze dvou bodù, koeficienty k,q se spoèítají z pøímky jimi procházející
	 * @param prva
	 * @param druha
	 */
	public Smernice(Bod prva, Bod druha) {
		this.prvni = prva;
		this.druhy = druha;
		Double x1 = this.prvni.getDist();
		Double y1 = this.prvni.getRtt();
		Double x2 = this.druhy.getDist();
		Double y2 = this.druhy.getRtt();
		// The line goes through the two points with dist as x and rtt as y. For example, (100, 10)
		// and (300, 20) give k = 0.05 and q = 5. Equal dist values divide by zero and give an
		// infinite or NaN k, not an exception.
		this.k = (y2 - y1) / (x2 - x1);
		this.q = y1 - (k * x1);
	}


	/**
	 * konstruktor
	 * @param ka
	 * @param qe
	 */
	public Smernice(Double ka, Double qe) {
		// Leaves prvni and druhy null, so getPrvni and getDruhy return null for objects built this
		// way.
		this.k = ka;
		this.q = qe;
	}


	/**
	 * kopírovací konstruktor
	 * @param smernice
	 */
	public Smernice(Smernice smernice) {
		this.k = smernice.getK();
		this.q = smernice.getQ();
		this.prvni = smernice.getPrvni();
		this.druhy = smernice.getDruhy();
	}


	public Double getK() {
		return k;
	}


	public void setK(Double k) {
		this.k = k;
	}


	public Double getQ() {
		return q;
	}


	public void setQ(Double q) {
		this.q = q;
	}


	public Bod getPrvni() {
		return prvni;
	}


	public void setPrvni(Bod prvni) {
		this.prvni = prvni;
	}


	public Bod getDruhy() {
		return druhy;
	}


	public void setDruhy(Bod druhy) {
		this.druhy = druhy;
	}


}
