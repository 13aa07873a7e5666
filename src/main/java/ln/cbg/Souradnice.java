package ln.cbg;

/**
 * zemepisne souradnice, sirka a delka ve stupnich
 * (polygon a teziste v nich drzi i body obrazu mapy)
 */
public class Souradnice {

	// zemepisna sirka
	private Double latitude;

	// zemepisna delka
	private Double longitude;


	/**
	 * konstruktor
	 * @param latitude
	 * @param longitude
	 */
	public Souradnice (Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * getter sirky
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * getter delky
	 */
	public Double getLongitude() {
		return longitude;
	}


}
