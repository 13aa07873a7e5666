/*
 * Pairs a server with its Smernice line; the map code prints each server's id alongside that
 * line's k and q coefficients.
 */
package ln.cbg;

public class Bestline {

	private Server serv;
	private Smernice bl;

	public Bestline (Server zdroj, Smernice bestline) {
		this.serv = zdroj;
		this.bl = bestline;
	}


	public Server getServ() {
		return serv;
	}

	public void setServ(Server serv) {
		this.serv = serv;
	}

	public Smernice getBl() {
		return bl;
	}

	public void setBl(Smernice bl) {
		this.bl = bl;
	}



}
