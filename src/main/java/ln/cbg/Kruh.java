package ln.cbg;

/**
 * trida urcena k praci s kruhy,
 *  definuje stred a poloosy
 */
public class Kruh {

	private Souradnice poloha;
	/**
	 * radA and radB are semi-axes. Mapa draws radB along x (longitude) and radA along y
	 * (latitude), so the two are swapped when drawing.
	 */
	private Double radA;
	private Double radB;
	/**
	 * konstruktor
	 */
	public Kruh(Souradnice center, Double radiusA, Double radiusB) {
		this.poloha = center;
		this.radA  = radiusA;
		this.radB = radiusB;
	}

	/**
	 * getter polohy stredu
	 */
	public Souradnice getPoloha() {
		return poloha;
	}

	/**
	 * setter polohy stredu
	 */
	public void setPoloha(Souradnice poloha) {
		this.poloha = poloha;
	}

	/**
	 * getter za vybrané poloosy
	 */
	public Double getRadA() {
		return radA;
	}

	/**
	 * setter za vybrané poloosy
	 */
	public void setRadA(Double radA) {
		this.radA = radA;
	}

	/**
	 * getter za vybrané poloosy
	 */
	public Double getRadB() {
		return radB;
	}

	/**
	 * setter za vybrané poloosy
	 */
	public void setRadB(Double radB) {
		this.radB = radB;
	}


}
