/*
 * Starts the server via main and checks one good and one failing request.
 */
package alnelin.getcountry_0_1;

import java.net.*;

public class GetCountryTest {
	public void testCountry() throws Exception {
		GetCountry.main(null);
		String base = "http://localhost:8088/country?code=";
		assert new String(new URL(base + "FR&code=DE").openStream().readAllBytes()).equals("[\"France\",\"Germany\"]");
		// An empty code value fails the country check.
		assert ((HttpURLConnection) new URL(base).openConnection()).getResponseCode() == 500;
	}
}
